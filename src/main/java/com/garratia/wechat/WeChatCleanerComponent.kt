/*
 * Runs the scan-and-clean screen for chat-app files. bindCallback starts a WeChatScanner that
 * reports through the TaskCallback. onScanProgress counts progress calls and starts loading a
 * banner once the count reaches the threshold. When a stage finishes with a WeChatScanResult,
 * onStageFinish sums all nine category sizes into the header total. It puts the emoji group into a
 * checked, expanded "clean safely" tree at the top and appends the other known types as CTA
 * groups. onClearRequested then gathers every file of each selected entry in dataList and hands
 * them to CA's launcher.
 */
package com.garratia.wechat

import android.os.Bundle
import android.widget.FrameLayout

import com.easy.cleaner.file.tools.R
import com.garratia.CA
import com.garratia.apk.GeneralCleanerComponent
import com.garratia.apk.GeneralCleanerComponent.UiArgument
import unnamed.AdConfig
import unnamed.CheckableGroupItem
import unnamed.CheckableChildItemRenderer
import unnamed.Utils
import com.garratia.base.BaseActivity
import unnamed.DataInterface
import unnamed.ExpandableItemGroup
import unnamed.FileBean
import unnamed.FileDataInterface
import unnamed.CheckState
import unnamed.PermissionUtils
import unnamed.TaskCallback
import unnamed.SizeFormatter
import unnamed.WeChatFileGroup
import unnamed.WeChatScanResult
import unnamed.WeChatScanner

class WeChatCleanerComponent(component: BaseActivity) : GeneralCleanerComponent<WeChatFileGroup>(component) {
    /**
     * Running sum of category sizes, added to in onStageFinish and never reset there, so each
     * finished stage with a scan result adds its sizes again.
     */
    var totalSize = 0L

    init {
        tag = "clk_wccln_clr"
    }

    override fun onDestroy() {
        // Releases the banner with the same id 10 that both loadBanner calls use.
        AdConfig.releaseBanner(hostActivity(), 10)
    }

    override fun onStageUpdate(result: Any?) {
        super.onStageUpdate(result);

    }
    /**
     * Counts onScanProgress calls; once the threshold is reached, loadBanner is called again on
     * every later progress call.
     */
    var finishCount = 0
    override fun bindCallback(callback: TaskCallback) {
        WeChatScanner().scan(callback)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        showLoadingAnimation()
    }

    override fun onScanProgress() {
        super.onScanProgress()
        if (++finishCount >= AdConfig.getBannerThreshold()) {
            AdConfig.loadBanner(hostActivity(), contentView()?.findViewById<FrameLayout?>(R.id.AppBarBannerAdContainer), 10)
        }
    }
     override fun createDataInterface(): DataInterface {
         // A banner load is also attempted here, when the data interface is created, whatever the
         // progress count.
         AdConfig.loadBanner(hostActivity(), contentView()?.findViewById<FrameLayout?>(R.id.AppBarBannerAdContainer), 10)
         return FileDataInterface(hostActivity())
    }

    override fun onDataLoaded(list: List<WeChatFileGroup>) {

    }

    override fun onStageFinish(stage: Int, title: String, result: Any?) {
        // Without the permission the method returns at once, so neither the list nor the header is
        // built.
        if (!PermissionUtils.isGranted(this)) {
            return
        }
        // A result of any other type skips list building, but the header below is still refreshed
        // with the current totalSize.
        if (result is WeChatScanResult) {
            val safeToCleanGroupData = CheckState()
            val safeToCleanGroupItem = CheckableGroupItem(
                safeToCleanGroupData, Utils.getString(R.string.item_suffix_clean_safely), "",
                viewModel::onGroupItemCheckedChanged, true
            )
            val tree = ExpandableItemGroup(safeToCleanGroupItem)
            tree.setExpanded(true)
            // The header and its tree start checked and expanded, so the safe group is preselected
            // for clearing.
            safeToCleanGroupItem.setChecked(true)

            var safeToCleanSize = 0L
            // Only the emoji group goes into dataList, so onClearRequested can only ever collect
            // emoji files.
            dataList.add(result.emojiInfo)

            for (item in arrayOf(
                result.emojiInfo, result.imageInfo, result.videoInfo,
                result.audioInfo, result.voiceInfo, result.documentInfo, result.statusPhotoInfo, result.profilePhotoInfo, result.wallpaperInfo
            )) {
                // Every category is counted toward the total and marked checked, and addCtaGroup
                // later resets checked for the CTA types.
                this.totalSize += item.size
                item.checked = true

                // The type code picks the row. Code 6 joins the safe tree, the listed codes become
                // CTA groups, and any other code adds to totalSize but gets no row. For example,
                // with emoji at 2 MB, images at 30 MB and the rest empty, the safe header shows 2
                // MB and the total shows 32 MB.
                when (item.type) {
                    3 -> {
                        addCtaGroup(item, R.string.audio,R.drawable.ic_file_audio)
                    }
                    4 -> {
                        addCtaGroup(item, R.string.whatsapp_video,R.drawable.ic_file_video)
                    }
                    5 -> {
                        addCtaGroup(item, R.string.wechat_type_image,R.drawable.ic_file_image)
                    }
                    6 -> {
                        val emojiItem = CheckableChildItemRenderer(
                            item, Utils.getString(R.string.wechat_type_emoji), Utils.formatSize(item.size),
                            R.layout.layout_j_item_wechat, dataInterface
                        )
                        // Only the emoji size counts toward the safe group's summary, unlike
                        // totalSize, which takes every category.
                        safeToCleanSize += item.size
                        emojiItem.setParentItem(safeToCleanGroupItem)
                        tree.addChild(emojiItem)
                    }
                    7 -> {
                        addCtaGroup(item, R.string.whatsapp_documents,R.drawable.ic_file_document)
                    }
                    11 -> {
                        addCtaGroup(item, R.string.whatsapp_voice_notes,R.drawable.ic_file_audio)
                    }
                    12 -> {
                        addCtaGroup(item, R.string.whatsapp_status_photo,R.drawable.ic_file_image)
                    }
                    13 -> {
                        addCtaGroup(item, R.string.whatsapp_profile_photo,R.drawable.ic_file_image)
                    }
                    14 -> {
                        addCtaGroup(item, R.string.whatsapp_wallpaper,R.drawable.ic_file_image)
                    }
                }
            }

            safeToCleanGroupItem.setSummary(SizeFormatter.format(safeToCleanSize))
            // Inserting at index 0 puts the safe tree above the CTA groups, which addGroup
            // appended during the loop.
            viewModel.insertGroup(tree, 0)
        }
        // This totalSize is the field, not the local safeToCleanSize.
        applyUiArgument(
            UiArgument(
                0,
                Utils.formatTotalSize(totalSize),
                Utils.getString(R.string.total_size_in_use)
            )
        )
    }

    override fun onClearRequested() {
        val clearList = ArrayList<FileBean>()
        dataList.forEach {
            // return@forEach only skips this group, so it acts like continue.
            if (!it.isSelected())
                return@forEach
            for (file in it.files) {
                // Every file of a selected group is marked selected, so the whole group is
                // cleared, not single files.
                file.selected = true
                clearList.add(file)
            }
        }
        CA.launcher.startWithFileList(hostActivity(), clearList)
    }

    fun addCtaGroup(group: WeChatFileGroup, titleRes: Int,iconRes:Int) {
        // This overrides the checked = true set in the loop and makes the group uncheckable.
        group.checked = false
        group.checkable = false

        val groupItem = CtaGroupItem(
            iconRes,group, Utils.getString(titleRes),
            Utils.formatSize(group.size),
            viewModel::onGroupItemCheckedChanged, dataInterface
        )
        val tree = ExpandableItemGroup(groupItem)
        // Unlike the safe tree, which goes in at index 0, CTA groups are appended in loop order.
        viewModel.addGroup(tree)
    }
}
