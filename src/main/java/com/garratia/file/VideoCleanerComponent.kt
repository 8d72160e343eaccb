/*
 * Drives the video cleanup screen. bindCallback starts a VideoScanner, and its results reach
 * handleStageFinish, which turns each video category into a non-checkable StageItem group, adds up
 * a displayed total size and hides the clean bottom sheet. A clear request gathers the videos from
 * every CacheInfo in dataList and hands them to CA.launcher. Banner ads use slot 9: one is loaded
 * when the data interface is created and on resumes past a threshold, and it is destroyed in
 * onDestroy.
 */
package com.garratia.file

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout

import com.easy.cleaner.file.tools.R
import com.garratia.CA
import com.garratia.apk.GeneralCleanerComponent

import unnamed.AdConfig
import unnamed.AdManager
import unnamed.BackNavigator
import unnamed.CacheInfo
import unnamed.CheckableGroupItem
import com.garratia.base.BaseActivity
import unnamed.DataInterface
import unnamed.TaskCallback
import unnamed.ExpandableItemGroup
import unnamed.RendererViewHolder
import unnamed.Utils
import unnamed.VideoDataInterface
import unnamed.VideoScanResult
import unnamed.VideoScanner

class VideoCleanerComponent(component: BaseActivity) : GeneralCleanerComponent<CacheInfo>(component) {

    /**
     * Never reset, so it keeps adding across every handleStageFinish call that carries a
     * VideoScanResult.
     */
    private var totalSize = 0L
    /**
     * Counts resumes over the component's lifetime. It is incremented before the threshold check.
     */
    private var openCount: Int = 0

    init {
        tag = "clk_vdcln_clr"
    }

    fun onBackClick(view: View) {
        BackNavigator.handleBack(getActivity(), this)
    }

    /**
     * The action bar's up arrow is turned off, and back navigation goes through the
     * scanToolbarBack view set up in onCreate.
     */
    override fun onResume() {
        super.onResume()
        val actionBar = getSupportActionBar()
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false)
        }
        // With a threshold of 3, the first two resumes load nothing, and the third and each later
        // resume load the banner.
        if (++openCount >= AdConfig.getBannerThreshold()) {
            AdManager.loadBanner(
                getActivity(),
                getContainerView()?.findViewById<FrameLayout>(com.garratia.R.id.AppBarBannerAdContainer),
                9
            )
        }
    }

    /**
     * Loads the banner without checking the resume threshold, then supplies a VideoDataInterface
     * bound to the activity.
     */
    override fun createDataInterface(): DataInterface {
        AdManager.loadBanner(
            getActivity(),
            getContainerView()?.findViewById<FrameLayout>(com.garratia.R.id.AppBarBannerAdContainer),
            9
        )
        return VideoDataInterface(getActivity())
    }

    /**
     * Data that is not a VideoScanResult skips the loop, but the total label is still refreshed
     * and the bottom sheet is still hidden.
     */
    override fun handleStageFinish(stage: Int, title: String, data: Any?) {
        when (data) {
            is VideoScanResult -> {
                // The five categories are handled in this fixed order, which sets the order in
                // which their groups are added.
                val cacheItems = arrayOf(
                    data.similarVideos,
                    data.cameraVideos,
                    data.hiddenVideos,
                    data.otherVideos,
                    data.smallVideos
                )
                for (cacheInfo in cacheItems) {
                    // A category of type 18 is still processed below but adds nothing to the
                    // total.
                    if (cacheInfo.type != 18) {
                        totalSize += cacheInfo.size
                    }
                    // For types 31 through 35, addGroupItem clears this flag again, so only
                    // categories of other types stay checked.
                    cacheInfo.checked = true

                    // Add item based on type
                    when (cacheInfo.type) {
                        31 -> addGroupItem(
                            R.string.video_similar,
                            R.drawable.ic_video_similar,
                            cacheInfo
                        )
                        32 -> addGroupItem(
                            R.string.video_camera,
                            R.drawable.ic_video_camera,
                            cacheInfo
                        )
                        33 -> addGroupItem(
                            R.string.video_other,
                            R.drawable.ic_video_other,
                            cacheInfo
                        )
                        34 -> addGroupItem(
                            R.string.video_small,
                            R.drawable.ic_video_small,
                            cacheInfo
                        )
                        35 -> addGroupItem(
                            R.string.video_hidden,
                            R.drawable.ic_video_hidden,
                            cacheInfo
                        )
                    }
                }
            }
        }

        // Update total size display
        applyUiArgument(GeneralCleanerComponent.UiArgument(
            0,
            Utils.formatTotalSize(totalSize),
            Utils.getString(R.string.total_size_in_use)
        ))

        // This throws if the container view or cleanBottomSheet is missing.
        getContainerView()?.findViewById<ConstraintLayout>(com.garratia.R.id.cleanBottomSheet)!!.visibility =
            View.GONE
    }

    override fun handleStageStart(data: Any?) {

        super.handleStageStart(data)
    }

    override fun onDestroy() {
        super.onDestroy()
        AdManager.destroyBanner(getActivity(), 9)
    }

    /**
     * Flattens the videos of every loaded CacheInfo into one list before passing it on.
     */
    override fun onClearRequested() {
        CA.launcher.startWithNodesPermitted(
            getActivity(),
            dataList.flatMap { it.videos }
        )
    }

    override fun bindCallback(callback: TaskCallback) {
        VideoScanner().scan(callback)
    }

    /**
     * Every stage group starts unchecked and collapsed. Its toggle callback is the view model's
     * group handler, and the shared dataInterface is passed to it.
     */
    private fun addGroupItem(titleResId: Int, iconResId: Int, cacheInfo: CacheInfo) {
        cacheInfo.checked = false
        cacheInfo.expanded = false
        val title = Utils.getString(titleResId)
        val size = Utils.formatSize(cacheInfo.size)
        val item = StageItem(
            iconResId,
            cacheInfo,
            title,
            size,
            viewModel::onGroupItemCheckedChanged,
            dataInterface
        )
        val group = ExpandableItemGroup(item)
        viewModel.addItem(group)
    }

    override fun onDataLoaded(list: List<CacheInfo>) {

    }

    /**
     * Returns true so the back event counts as handled after BackNavigator runs.
     */
    override fun onBackPressed(): Boolean {
        BackNavigator.handleBack(getActivity(), this)
        return true
    }

    /**
     * Runs after super.onCreate, makes the toolbar back view visible and wires it to onBackClick,
     * then starts the loading animation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setup back button
        getContainerView()?.findViewById<ImageView>(com.garratia.R.id.scanToolbarBack)!!.visibility = View.VISIBLE
        // Like cleanBottomSheet, scanToolbarBack must exist, or this throws.
        getContainerView()?.findViewById<ImageView>(com.garratia.R.id.scanToolbarBack)!!
            .setOnClickListener({ this.onBackClick(it) })
        showLoadingAnimation()
    }

    // Group item with a custom icon and no checkbox
    internal class StageItem(
        private val iconResId: Int,
        cacheInfo: CacheInfo,
        titleStr: String,
        sizeStr: String,
        onToggle: (CheckableGroupItem) -> Unit,
        dataInterface: DataInterface?
    ) : CheckableGroupItem(
        cacheInfo,
        titleStr,
        sizeStr,
        onToggle,
        false,
        dataInterface
    ) {
        /**
         * Turns checking off on top of the false flag passed to the parent constructor.
         */
        init {
            setCheckable(false)
        }

        /**
         * Stage groups use their own row layout instead of the parent's.
         */
        override fun getLayoutResId(): Int {
            return R.layout.layout_j_item_wechat
        }

        /**
         * Views are looked up on every bind, because holders are reused. The missing-view checks
         * skip quietly, except the icon lookup.
         */
        override fun bindViewHolder(viewHolder: RendererViewHolder, position: Int) {
            super.bindViewHolder(viewHolder, position)

            // Hide checkbox for stage items
            val checkbox: CheckBox? =
                viewHolder.getContainerView()?.findViewById<AppCompatCheckBox>(com.garratia.R.id.itemCheckBox)
            if (checkbox != null) {
                checkbox.setVisibility(View.GONE)
            }

            // Hide title suffix
            val titleSuffix = viewHolder.getContainerView()?.findViewById<TextView>(com.garratia.R.id.itemTitleSuffix)
            if (titleSuffix != null) {
                titleSuffix.setVisibility(View.GONE)
            }

            // Show CTA text
            val ctaText = viewHolder.getContainerView()?.findViewById<TextView>(com.garratia.R.id.itemCtaText)
            if (ctaText != null) {
                ctaText.setVisibility(View.VISIBLE)
            }

            // Set icon
            val icon = viewHolder.getContainerView()?.findViewById<ImageView>(com.garratia.R.id.itemIcon)!!
            icon.setImageResource(iconResId)
        }
    }
}
