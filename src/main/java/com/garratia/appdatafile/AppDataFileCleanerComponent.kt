/*
 * Shows the results of one file scan as a row per file-type group and passes the files of checked
 * groups on for cleaning. bindCallback starts a ScanTask with the callback. Each finished stage
 * reaches handleStageFinish, which appends the seven group entries of a ScanResult to dataList,
 * adds their sizes to totalSize and adds a row for each known type code. onClearRequested later
 * reads the same dataList and its isChecked flags to build the file list. A back press opens
 * MainActivity and closes this component.
 */
package com.garratia.appdatafile

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import com.easy.cleaner.file.tools.R
import com.garratia.CA
import com.garratia.MainActivity
import com.garratia.R as XabaR
import com.garratia.apk.GeneralCleanerComponent
import com.garratia.base.BaseActivity
import unnamed.CacheAdapter
import unnamed.CacheInfo
import unnamed.CheckableGroupItem
import unnamed.ComponentChecker
import unnamed.DataInterface
import unnamed.ItemWrapper
import unnamed.RendererViewHolder
import unnamed.ScanResult
import unnamed.ScanTask
import unnamed.TaskCallback
import unnamed.Utils

class AppDataFileCleanerComponent(component: BaseActivity) : GeneralCleanerComponent<CacheInfo>(component) {
    init {
        tag = "clk_app_data_file_clr"
    }

    /**
     * Running sum of group sizes in bytes across every handled stage. Nothing in this class resets
     * it, so a second ScanResult adds on top of the first before the header is redrawn.
     */
    private var totalSize = 0L

    override fun createDataInterface(): DataInterface {
        return CacheAdapter(getActivity())
    }

    override fun onResult(result: Any?) {
        super.onResult(result)
    }

    /**
     * Takes every group whose isChecked is true, flattens their files into one list, and marks
     * each file selected before passing the list to CA.launcher. Unchecked groups add nothing, so
     * the list is empty when no group is checked.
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

    override fun bindCallback(callback: TaskCallback) {
        ScanTask().start(callback)
    }

    /**
     * Results are ignored once ComponentChecker reports that this component is no longer alive. A
     * result of any other type skips the list work but still redraws the header with the current
     * totalSize and hides the bottom sheet.
     */
    override fun handleStageFinish(stage: Int, title: String, result: Any?) {
        if (!ComponentChecker.isAlive(this)) {
            return
        }
        if (result is ScanResult) {
            dataList.add(result.apkInfo)
            dataList.add(result.zipInfo)
            dataList.add(result.documentInfo)
            dataList.add(result.audioInfo)
            dataList.add(result.videoInfo)
            dataList.add(result.imageInfo)
            dataList.add(result.otherInfo)
            // Walks the same seven entries, in the same order they were just added. Each one adds
            // its size to the total and is flagged checked before its row is made.
            arrayOf(result.apkInfo,
                    result.zipInfo,
                    result.documentInfo,
                    result.audioInfo,
                    result.videoInfo,
                    result.imageInfo,
                    result.otherInfo
            ).forEach {
                totalSize += it.size
                it.isChecked = true
                // file type codes of the scanned groups
                when (it.type) {
                    1 -> addGroupItem(R.string.apk, R.drawable.ic_file_apk, it)
                    2 -> addGroupItem(R.string.zip, R.drawable.ic_file_zip, it)
                    3 -> addGroupItem(R.string.audio, R.drawable.ic_file_audio, it)
                    4 -> addGroupItem(R.string.whatsapp_video, R.drawable.ic_file_video, it)
                    5 -> addGroupItem(R.string.wechat_type_image, R.drawable.ic_file_image, it)
                    10 -> addGroupItem(R.string.other, R.drawable.ic_file_other, it)
                    9 -> addGroupItem(R.string.whatsapp_documents, R.drawable.ic_file_document, it)
                }
            }
        }
        applyUiArgument(GeneralCleanerComponent.UiArgument(0, Utils.formatTotalSize(totalSize),
                Utils.getString(R.string.total_size_in_use)))
        // The bottom sheet is hidden after every stage. The !! throws if the content view is null.
        getContentView()!!.findViewById<ConstraintLayout>(XabaR.id.cleanBottomSheet).visibility = View.GONE

    }

    /**
     * Clears the checked flag that the loop set just before, so each group starts unchecked and
     * collapsed. viewModel::onGroupItemCheckedChanged is given to the row as its callback for
     * later toggles.
     */
    private fun addGroupItem(@StringRes titleRes: Int, @DrawableRes iconRes: Int, cacheInfo: CacheInfo) {
        cacheInfo.isChecked = false
        cacheInfo.isExpand = false
        viewModel.addItem(ItemWrapper(CacheGroupItem(iconRes, cacheInfo,
                Utils.getString(titleRes),
                Utils.formatSize(cacheInfo.size),
                viewModel::onGroupItemCheckedChanged,
                dataInterface)))
    }

    /**
     * Row for one group that cannot be checked itself. It hides the checkbox and title suffix,
     * shows the call-to-action text and sets the group's own icon.
     */
    private class CacheGroupItem(private val iconRes: Int,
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
            }
        }
    }

    /**
     * Opens MainActivity, then finishes and releases this component. Returning true reports the
     * back press as handled.
     */
    override fun onBackPressed(): Boolean {
        MainActivity.launcher.launch(getActivity())
        finish()
        release()
        return true
    }
}
