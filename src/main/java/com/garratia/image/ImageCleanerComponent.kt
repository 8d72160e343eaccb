/*
 * Drives the image-cleaning screen on top of GeneralCleanerComponent. It starts a scan task, turns
 * the six groups of an ImageScanResult into list rows, and hands the files of checked groups to
 * the deletion launcher. handleStageFinish adds each group's size to the shared totalSize field,
 * skipping type 18, and shows the running sum as the heading. It then hides the clean bottom
 * sheet. An app-bar banner is shown when the data interface is created and again on resume once
 * resumeCount reaches the configured threshold, and releaseAd hides it.
 */
package com.garratia.image

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garratia.CA
import com.garratia.R
import com.garratia.apk.GeneralCleanerComponent
import com.garratia.base.BaseActivity
import unnamed.AdConfig
import unnamed.BackNavigator
import unnamed.ComponentChecker
import unnamed.DataInterface
import unnamed.FileBean
import unnamed.ImageDataInterface
import unnamed.ImageScanGroup
import unnamed.ImageScanResult
import unnamed.ItemWrapper
import unnamed.ScanTask
import unnamed.TaskCallback
import unnamed.Utils

class ImageCleanerComponent(component: BaseActivity) : GeneralCleanerComponent<ImageScanGroup>(component) {

    override fun onResume() {
        super.onResume()
        actionBar?.setDisplayHomeAsUpEnabled(false)
        // resumeCount is never reset here. With a threshold of 3, the first two resumes skip the
        // banner and every resume from the third on shows it again.
        resumeCount++
        // The banner is shown again only once the resume count reaches the threshold
        if (resumeCount >= AdConfig.getBannerThreshold()) {
            AdConfig.showBanner(activity, view?.findViewById<FrameLayout>(R.id.AppBarBannerAdContainer), 19)
        }
    }

    override fun createDataInterface(): DataInterface {
        // The banner is shown here unconditionally, before any resume threshold applies.
        AdConfig.showBanner(activity, view?.findViewById<FrameLayout>(R.id.AppBarBannerAdContainer), 19)
        return ImageDataInterface(activity)
    }

    override fun handleStageFinish(stage: Int, title: String, result: Any?) {
        // Results that arrive after the component is no longer valid are dropped, leaving
        // totalSize and the list unchanged.
        if (!ComponentChecker.isValid(this)) return
        if (result is ImageScanResult) {
            val groups = arrayOf(result.pictureGroup, result.cameraGroup, result.screenshotGroup, result.blurryGroup, result.similarGroup, result.hiddenGroup)
            for (group in groups) {
                // Similar images are not counted in the total size
                if (group.type != 18) {
                    totalSize += group.size
                }
                // Each group is marked checked here, but addStageGroup resets checked to false for
                // the six matched types, so only a group with some other type keeps it.
                group.checked = true
                // The type value alone picks the label and icon. A group whose type matches no
                // branch still adds to totalSize but gets no row.
                when (group.type) {
                    17 -> addStageGroup(com.easy.cleaner.file.tools.R.string.image_pictures, com.easy.cleaner.file.tools.R.drawable.ic_image, group)
                    15 -> addStageGroup(com.easy.cleaner.file.tools.R.string.image_camera, com.easy.cleaner.file.tools.R.drawable.ic_camera, group)
                    16 -> addStageGroup(com.easy.cleaner.file.tools.R.string.image_screenshot, com.easy.cleaner.file.tools.R.drawable.ic_screenshot, group)
                    19 -> addStageGroup(com.easy.cleaner.file.tools.R.string.image_blurry, com.easy.cleaner.file.tools.R.drawable.ic_blurry, group)
                    18 -> addStageGroup(com.easy.cleaner.file.tools.R.string.image_similar, com.easy.cleaner.file.tools.R.drawable.ic_similar, group)
                    20 -> addStageGroup(com.easy.cleaner.file.tools.R.string.image_hidden, com.easy.cleaner.file.tools.R.drawable.ic_hidden_image, group)
                }
            }
        }
        // totalSize is a field that each call adds to, and this heading is set even when result is not
        // an ImageScanResult.
        applyUiArgument(UiArgument(0, Utils.formatTotalSize(totalSize), Utils.getString(com.easy.cleaner.file.tools.R.string.total_size_in_use)))
        // The !! throws NullPointerException if the view is gone or has no cleanBottomSheet.
        view?.findViewById<ConstraintLayout>(R.id.cleanBottomSheet)!!.visibility = View.GONE
    }

    override fun onResult(result: Any?) {
        super.onResult(result)
    }

    override fun releaseAd() {
        AdConfig.hideBanner(activity, 19)
    }

    override fun onDataLoaded(list: List<ImageScanGroup>) {}

    override fun onClearRequested() {
        val selectedFiles = ArrayList<FileBean>()
        // Only files in groups whose isChecked is true are collected, and each is flagged checked
        // first. When nothing is checked, an empty list is still handed to the launcher.
        for (group in dataList) {
            if (group.isChecked) {
                for (fileInfo in group.files) {
                    fileInfo.checked = true
                    selectedFiles.add(fileInfo)
                }
            }
        }
        CA.launcher.startWithFilesDeleting(activity, selectedFiles)
    }

    override fun bindCallback(callback: TaskCallback) {
        ScanTask().start(callback, true)
    }

    fun addStageGroup(stringRes: Int, iconRes: Int, group: ImageScanGroup) {
        // The row starts collapsed and unchecked, and its summary is the size formatted once at
        // this point.
        group.checked = false
        group.expanded = false
        val title = Utils.getString(stringRes)
        val summary = Utils.formatSize(group.size)
        // Check changes on the row are routed to the view model's onGroupItemCheckedChanged.
        val item = ImageGroupItem(iconRes, group, title, summary, viewModel::onGroupItemCheckedChanged, dataInterface)
        viewModel.addItem(ItemWrapper(item))
    }

    override fun onBackPressed(): Boolean {
        BackNavigator.handleBack(activity, this)
        // Returning true reports the back press as handled once BackNavigator has run.
        return true
    }

    override fun onViewCreated(bundle: Bundle?) {
        super.onViewCreated(bundle)
        view?.findViewById<ImageView>(R.id.scanToolbarBack)!!.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.scanToolbarBack)!!.setOnClickListener { BackNavigator.handleBack(activity, this) }
        showLoadingAnimation()
    }

    var resumeCount = 0

    /**
     * This is summed across every handleStageFinish call and never reset here, so a second result
     * adds on top of the first.
     */
    var totalSize: Long = 0
}
