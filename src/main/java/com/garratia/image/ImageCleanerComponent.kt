package com.garratia.image

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garratia.CA
import com.garratia.R
import com.garratia.apk.GeneralCleanerComponent
import unnamed.AdConfig
import unnamed.AdFrequency
import unnamed.ComponentContext
import unnamed.ComponentUtils
import unnamed.DataInterface
import unnamed.ImageDataInterface
import unnamed.ImageScanGroup
import unnamed.ImageScanResult
import unnamed.NavigationHelper
import unnamed.ScanCallback
import unnamed.ScanFile
import unnamed.ScanTask
import unnamed.StringUtils
import unnamed.TreeItemWrapper

/**
 * Lists the image scan result as one collapsed row per group and heads the screen with the summed
 * size.
 */
class ImageCleanerComponent(component: ComponentContext) : GeneralCleanerComponent<ImageScanGroup>(component) {

    override fun onResume() {
        super.onResume()
        actionBar?.setDisplayHomeAsUpEnabled(false)
        // The count is never reset here, so once it reaches the threshold every later resume shows
        // the banner.
        resumeCount++
        // The banner is shown again only once the resume count reaches the threshold
        if (resumeCount >= AdFrequency.threshold()) {
            AdConfig.showBanner(activity, view?.findViewById<FrameLayout>(R.id.AppBarBannerAdContainer), 19)
        }
    }

    override fun createDataInterface(): DataInterface {
        // This banner does not depend on the resume count.
        AdConfig.showBanner(activity, view?.findViewById<FrameLayout>(R.id.AppBarBannerAdContainer), 19)
        return ImageDataInterface(activity)
    }

    override fun handleStageFinish(i: Int, title: String, o: Any?) {
        if (!ComponentUtils.isValid(this)) return
        if (o is ImageScanResult) {
            // Rows are added in this array order.
            val groups = arrayOf(o.pictureGroup, o.cameraGroup, o.screenshotGroup, o.blurryGroup, o.similarGroup, o.hiddenGroup)
            for (ie in groups) {
                // Similar images are not counted in the total size
                if (ie.type != 18) {
                    totalSize += ie.size
                }
                // addStageGroup sets this back to false for the six types below, so it stays true
                // only for a group of another type.
                ie.checked = true
                when (ie.type) {
                    17 -> addStageGroup(com.easy.cleaner.file.tools.R.string.image_pictures, com.easy.cleaner.file.tools.R.drawable.ic_image, ie)
                    15 -> addStageGroup(com.easy.cleaner.file.tools.R.string.image_camera, com.easy.cleaner.file.tools.R.drawable.ic_camera, ie)
                    16 -> addStageGroup(com.easy.cleaner.file.tools.R.string.image_screenshot, com.easy.cleaner.file.tools.R.drawable.ic_screenshot, ie)
                    19 -> addStageGroup(com.easy.cleaner.file.tools.R.string.image_blurry, com.easy.cleaner.file.tools.R.drawable.ic_blurry, ie)
                    18 -> addStageGroup(com.easy.cleaner.file.tools.R.string.image_similar, com.easy.cleaner.file.tools.R.drawable.ic_similar, ie)
                    20 -> addStageGroup(com.easy.cleaner.file.tools.R.string.image_hidden, com.easy.cleaner.file.tools.R.drawable.ic_hidden_image, ie)
                }
            }
        }
        // totalSize is a field that each call adds to, and this heading is set even when o is not
        // an ImageScanResult.
        applyUiArgument(UiArgument(0, StringUtils.formatTotal(totalSize), StringUtils.getString(com.easy.cleaner.file.tools.R.string.total_size_in_use)))
        // Throws if the view is gone or has no cleanBottomSheet.
        view?.findViewById<ConstraintLayout>(R.id.cleanBottomSheet)!!.visibility = View.GONE
    }

    override fun onResult(o: Any?) {
        super.onResult(o)
    }

    override fun releaseAd() {
        AdConfig.hideBanner(activity, 19)
    }

    override fun onDataLoaded(list: List<ImageScanGroup>) {}

    /**
     * Marks every file of each checked group as checked and hands the files on; the list is empty
     * if no group is checked.
     */
    override fun onClearRequested() {
        val arrayList = ArrayList<ScanFile>()
        for (ie in dataList) {
            if (ie.isChecked) {
                for (fileInfo in ie.files) {
                    fileInfo.checked = true
                    arrayList.add(fileInfo)
                }
            }
        }
        CA.launcher.startWithFilesDeleting(activity, arrayList)
    }

    override fun bindCallback(callback: ScanCallback) {
        ScanTask().start(callback, true)
    }

    /**
     * Each group is added unchecked and collapsed, with its size formatted as the summary.
     */
    fun addStageGroup(stringRes: Int, iconRes: Int, ie: ImageScanGroup) {
        ie.checked = false
        ie.expanded = false
        val s = StringUtils.getString(stringRes)
        val s1 = StringUtils.formatSize(ie.size)
        val onChecked = viewModel::onGroupItemCheckedChanged
        val hj = dataInterface
        val a1 = ImageGroupItem(iconRes, ie, s, s1, onChecked, hj)
        val tk = TreeItemWrapper(a1)
        viewModel.addItem(tk)
    }

    override fun onBackPressed(): Boolean {
        NavigationHelper.goBack(activity, this)
        // True marks the back press as handled.
        return true
    }

    override fun onViewCreated(bundle: Bundle?) {
        super.onViewCreated(bundle)
        // Both lookups throw if the view or the back button is missing.
        view?.findViewById<ImageView>(R.id.scanToolbarBack)!!.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.scanToolbarBack)!!.setOnClickListener { NavigationHelper.goBack(activity, this) }
        showLoadingAnimation()
    }

    var resumeCount = 0

    var totalSize: Long = 0
}
