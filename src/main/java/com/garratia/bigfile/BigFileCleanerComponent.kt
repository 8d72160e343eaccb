/*
 * Shows large-file scan results grouped by file type, with an optional deep-scan guide row, a
 * banner ad and an analytics event when the scan starts. bindCallback shows a toast when deep scan
 * is on, starts a BigFileScanTask and logs the start. Each ScanResult passed to handleStageFinish
 * appends its entries to dataList, adds their sizes to totalSize and adds a row per known type.
 * The guide entry is added only when deep scan is off, and its row uses a separate anonymous item
 * class. Both the toolbar arrow and the system back key navigate through BackNavigator.
 */
package com.garratia.bigfile

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import com.easy.cleaner.file.tools.R
import com.garratia.CA
import com.garratia.R as XabaR
import com.garratia.apk.GeneralCleanerComponent
import com.garratia.base.BaseActivity
import unnamed.AdConfig
import unnamed.AdManager
import unnamed.AnalyticsEvents
import unnamed.BigFileAdapter
import unnamed.BackNavigator
import unnamed.BigFileScanTask
import unnamed.CacheInfo
import unnamed.CheckableGroupItem
import unnamed.ComponentChecker
import unnamed.DataInterface
import unnamed.DeepScanHelper
import unnamed.ItemWrapper
import unnamed.RendererViewHolder
import unnamed.ScanResult
import unnamed.TaskCallback
import unnamed.Utils

class BigFileCleanerComponent(component: BaseActivity) : GeneralCleanerComponent<CacheInfo>(component) {

    init {
        tag = "clk_big_file_clr"
    }

    /**
     * Sum of entry sizes in bytes over all stages. Nothing in this class resets it.
     */
    private var totalSize = 0L
    /**
     * Counts onResume calls. The count is compared with AdConfig.getBannerInterval() to decide
     * when to reload the banner.
     */
    private var visitCount = 0
    /**
     * Loads banner slot 13 into the app bar container before the adapter is created. The container
     * lookup is null-safe. onDestroy and onResume use the same slot number.
     */
    override fun createDataInterface(): DataInterface {
        AdManager.loadBanner(getActivity(), getContentView()?.findViewById<FrameLayout>(XabaR.id.AppBarBannerAdContainer), 13)
        return BigFileAdapter(getActivity())
    }

    override fun onResult(result: Any?) {
        super.onResult(result)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the banner in the same slot 13 that createDataInterface and onResume load.
        AdManager.destroyAd(getActivity(), 13)
    }

    /**
     * Collects the files of checked groups, marks each one selected and hands the list to
     * CA.launcher. The list is empty when no group is checked.
     */
    override fun onClearRequested() {
        val selectList = dataList.asSequence()
                .filter { it.isChecked }
                .flatMap { it.files.asSequence() }
                .onEach { it.isSelected = true }
                .toCollection(ArrayList())
        CA.launcher.startWithFilesPermitted(getActivity(), selectList)
    }

    override fun onDataLoaded(list: List<CacheInfo>) {
    }

    /**
     * The toast only informs the user. The same BigFileScanTask starts and the same event is
     * tracked whether deep scan is on or off.
     */
    override fun bindCallback(callback: TaskCallback) {
        if (DeepScanHelper.isEnabled(getActivity())) {
            Toast.makeText(getActivity(), R.string.deep_scaning, Toast.LENGTH_LONG).show()
        }
        BigFileScanTask().start(callback)
        AnalyticsEvents.trackEventByCategory(getActivity(), "BigFile_Start_Entry", "", AnalyticsEvents.categoryEvent)
    }

    override fun handleStageFinish(stage: Int, title: String, result: Any?) {
        if (!ComponentChecker.isAlive(this)) {
            return
        }
        if (result is ScanResult) {
            // Records where this stage's entries begin, so the loop below walks only them and
            // skips entries from earlier stages. For example, with 8 entries already present and
            // deep scan off, the loop visits indices 8 to 15. With deep scan on it visits 8 to 14.
            val stageStart = dataList.size
            if (!DeepScanHelper.isEnabled(getActivity())) {
                dataList.add(result.guideInfo)
            }
            dataList.add(result.apkInfo)
            dataList.add(result.audioInfo)
            dataList.add(result.videoInfo)
            dataList.add(result.imageInfo)
            dataList.add(result.documentInfo)
            dataList.add(result.zipInfo)
            dataList.add(result.otherInfo)
            // Walks this stage's entries, including the guide entry, so the guide's size is also
            // added to totalSize.
            dataList.subList(stageStart, dataList.size).forEach {
                totalSize += it.size
                it.isChecked = true
                // file type codes; 999 is the deep scan guide entry
                when (it.type) {
                    1 -> addGroupItem(R.string.apk, R.drawable.ic_file_apk, it)
                    2 -> addGroupItem(R.string.zip, R.drawable.ic_file_zip, it)
                    3 -> addGroupItem(R.string.audio, R.drawable.ic_file_audio, it)
                    4 -> addGroupItem(R.string.whatsapp_video, R.drawable.ic_file_video, it)
                    5 -> addGroupItem(R.string.wechat_type_image, R.drawable.ic_file_image, it)
                    999 -> addGuideItem(it)
                    10 -> addGroupItem(R.string.other, R.drawable.ic_file_other, it)
                    9 -> addGroupItem(R.string.whatsapp_documents, R.drawable.ic_file_document, it)
                }
            }
        }
        // The header shows the running total after each stage, including stages whose result is
        // not a ScanResult. The bottom sheet is then hidden, and the !! throws if the content view
        // is null.
        applyUiArgument(GeneralCleanerComponent.UiArgument(0, Utils.formatTotalSize(totalSize),
                Utils.getString(R.string.total_size_in_use)))
        getContentView()!!.findViewById<ConstraintLayout>(XabaR.id.cleanBottomSheet).visibility = View.GONE
    }

    /**
     * Resets the isChecked flag that the loop set, so the group starts unchecked and collapsed.
     * Passes this component so the row can read colours from its activity.
     */
    private fun addGroupItem(@StringRes titleRes: Int, @DrawableRes iconRes: Int, cacheInfo: CacheInfo) {
        cacheInfo.isChecked = false
        cacheInfo.isExpand = false
        viewModel.addItem(ItemWrapper(
                LargeFileGroupItem(
                        iconRes,
                        this,
                        cacheInfo,
                        Utils.getString(titleRes),
                        Utils.formatSize(cacheInfo.size),
                        viewModel::onGroupItemCheckedChanged,
                        dataInterface
                )
        ))
    }

    /**
     * The guide row uses the deep-scan strings as title and summary. It hides the checkbox, title
     * suffix and call-to-action text, shows the deep-scan icon, and colours the title with
     * main_color_high, which sets it apart from the group rows.
     */
    private fun addGuideItem(cacheInfo: CacheInfo) {
        cacheInfo.isChecked = false
        cacheInfo.isExpand = false
        viewModel.addItem(ItemWrapper(
                object : CheckableGroupItem(
                        cacheInfo,
                        Utils.getString(R.string.deep_scan_enable),
                        Utils.getString(R.string.deep_scan_enable_details),
                        viewModel::onGroupItemCheckedChanged,
                        false,
                        dataInterface) {
                    override fun getLayoutResId() = R.layout.layout_j_item_wechat

                    init {
                        setCheckable(false)
                    }

                    override fun bindViewHolder(holder: RendererViewHolder, position: Int) {
                        super.bindViewHolder(holder, position)
                        holder.containerView!!.apply {
                            findViewById<AppCompatCheckBox>(XabaR.id.itemCheckBox)?.visibility = View.GONE
                            findViewById<TextView>(XabaR.id.itemTitleSuffix)?.visibility = View.GONE
                            findViewById<TextView>(XabaR.id.itemCtaText)?.visibility = View.GONE
                            findViewById<ImageView>(XabaR.id.itemIcon).setImageResource(R.drawable.ic_deep_scan)
                            findViewById<TextView>(XabaR.id.itemTitle).setTextColor(
                                    this@BigFileCleanerComponent.getActivity().getColor(R.color.main_color_high))
                        }
                    }
                }
        ))
    }

    override fun onBackPressed(): Boolean {
        // Consumes the back press. Navigation is left to BackNavigator.
        BackNavigator.handleBack(getActivity(), this)
        // Returns true whatever BackNavigator does, so the caller never applies its own back
        // handling here.
        return true
    }

    /**
     * Shows the toolbar back arrow and routes its click through the same BackNavigator.handleBack
     * call as the system back key, then starts the loading animation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getContentView()!!.findViewById<ImageView>(XabaR.id.scanToolbarBack).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                BackNavigator.handleBack(this@BigFileCleanerComponent.getActivity(), this@BigFileCleanerComponent)
            }
        }
        showLoadingAnimation()
    }

    /**
     * Group row that cannot be checked. It hides the checkbox and title suffix, shows the
     * call-to-action text, sets the type icon and colours the title with color_result_text_primary
     * from the owning component's activity.
     */
    private class LargeFileGroupItem(
            private val iconRes: Int,
            private val component: BigFileCleanerComponent,
            cacheInfo: CacheInfo,
            cacheTitle: String,
            cacheSummary: String,
            callback: ((CheckableGroupItem) -> Unit)?,
            adapter: DataInterface) : CheckableGroupItem(cacheInfo, cacheTitle, cacheSummary, callback, false, adapter) {

        init {
            setCheckable(false)
        }

        override fun getLayoutResId() = R.layout.layout_j_item_wechat

        override fun bindViewHolder(holder: RendererViewHolder, position: Int) {
            super.bindViewHolder(holder, position)
            holder.containerView!!.apply {
                findViewById<AppCompatCheckBox>(XabaR.id.itemCheckBox)?.visibility = View.GONE
                findViewById<TextView>(XabaR.id.itemTitleSuffix)?.visibility = View.GONE
                findViewById<TextView>(XabaR.id.itemCtaText)?.visibility = View.VISIBLE
                findViewById<ImageView>(XabaR.id.itemIcon).setImageResource(iconRes)
                findViewById<TextView>(XabaR.id.itemTitle).setTextColor(component.getActivity().getColor(R.color.color_result_text_primary))
            }
        }
    }

    /**
     * Hides the action bar up arrow on every resume. The pre-increment counts the current resume
     * before the check. With an interval of 3, resumes 1 and 2 skip the reload, and every resume
     * from the third on reloads the banner, because visitCount is never reset.
     */
    override fun onResume() {
        super.onResume()
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(false)
        if (++visitCount >= AdConfig.getBannerInterval()) {
            AdManager.loadBanner(getActivity(), getContentView()?.findViewById<FrameLayout>(XabaR.id.AppBarBannerAdContainer), 13)
        }
    }
}
