/*
 * Abstract base for cleaner screens. onCreate inflates the layout, gets a DataInterface from the
 * subclass, builds the CleanerViewModel, starts loading, wires the clear button and the toolbar
 * animation, and binds the callback and presenter last. Results come back through the TaskCallback
 * methods: a stage finishing with a List is handed to onDataLoaded, where subclasses can group
 * items with addItemAsExpandableGroup. When the task finishes, the loading animation is hidden and
 * the view model is reset. applyUiArgument swaps the scanning animation for the statistics header
 * and picks either the empty view or the clean bottom sheet.
 */
package com.garratia.apk

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.garratia.R
import com.garratia.base.BaseActivity
import com.garratia.widget.FullScreenAnimationView
import unnamed.BaseComponent
import unnamed.CheckState
import unnamed.CheckableChildItemRenderer
import unnamed.CheckableGroupItem
import unnamed.CleanerCallback
import unnamed.CleanerViewModel
import unnamed.ComponentChecker
import unnamed.DataInterface
import unnamed.ExpandableItemGroup
import unnamed.ItemAnimatorFactory
import unnamed.SizeFormatter
import unnamed.TaskCallback
import unnamed.TreeAdapter
import unnamed.ViewUtils

/**
 * 所有通用清理界面需要继承此类
 */
abstract class GeneralCleanerComponent<TData : CheckState>(
    component: BaseActivity
) : BaseComponent(component), TaskCallback {

    /**
     * 清理界面UI参数
     */
    data class UiArgument(
        /** 扫描动画 */
        @RawRes var animationResource: Int = R.raw.anim_j_scanning_v2,
        /** 界面标题 */
        var title: String = "",
        /** 界面摘要 */
        var summary: String = "",
        /** 大小单位，默认是`GB` */
        var titleUnit: String = "GB",
        /** 是否是空 */
        var isEmpty: Boolean = false
    )

    /** 标签 */
    var tag: String? = null
    /** 是否有上方工具栏动画 */
    var hasToolbarAnimation: Boolean = false

    /**
     * This and dataInterface are assigned only in onCreate, so any earlier use throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CleanerViewModel
    lateinit var dataInterface: DataInterface
    /** 数据列表 */
    var dataList: MutableList<TData> = mutableListOf()
    /** 页面参数 */
    var uiArgument: UiArgument = UiArgument()
    /**
     * Built when the component is constructed, with this component passed as both arguments;
     * onCreate hands it to bindCallback.
     */
    internal val callback = CleanerCallback(this, this)

    override fun onStart() {
        super.onStart()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * 添加项目，作为可扩展列表管理方式
     * @param dataList 项目列表
     * @param titleRes 标题`res`索引
     * @return 当前项目大小总和
     */
    fun addItemAsExpandableGroup(dataList: List<TData>, @StringRes titleRes: Int): Long {
        // Sum of dataInterface.sizeOf over all items, e.g. sizes 1024 and 2048 give 3072; an empty
        // list returns 0 and adds no group.
        var result: Long = 0
        if (dataList.isNotEmpty()) {

            // Group header titled from titleRes; its summary starts empty and is filled once the
            // total is known, and check changes go to viewModel.onGroupItemCheckedChanged.
            val groupItem = CheckableGroupItem(
                TreeAdapter(), ViewUtils.getString(titleRes), "",
                viewModel::onGroupItemCheckedChanged, true
            )
            val group = ExpandableItemGroup(groupItem)
            group.setExpanded(true)

            dataList.forEach {
                val item = CheckableChildItemRenderer(
                    it, dataInterface.titleOf(it), dataInterface.summaryOf(it),
                    R.layout.layout_j_item_common, dataInterface
                )

                result += dataInterface.sizeOf(it)

                // Each child is linked to the header item before being added to the group.
                item.setParentItem(groupItem)
                group.addChild(item)
            }

            // Set after the loop because the total is only known then, e.g.
            // SizeFormatter.format(3072) for the example above.
            groupItem.setSummary(SizeFormatter.format(result))

            // Only non-empty lists register a group with the view model.
            viewModel.addGroup(group)
        }

        return result
    }

    /**
     * 显示加载动画
     */
    fun showLoadingAnimation() {
        // Each lookup throws NullPointerException if rootView or the view is null; software
        // rendering is set before playback starts.
        rootView?.findViewById<FrameLayout>(R.id.generalCleanerAnimationMainView)!!.visibility = View.VISIBLE
        rootView?.findViewById<LottieAnimationView>(R.id.generalCleanerAnimationView)!!.renderMode = RenderMode.SOFTWARE
        rootView?.findViewById<LottieAnimationView>(R.id.generalCleanerAnimationView)!!.playAnimation()
    }

    /**
     * 停止加载动画
     */
    fun hideLoadingAnimation() {
        // The animation is cancelled before its container is hidden.
        rootView?.findViewById<LottieAnimationView>(R.id.generalCleanerAnimationView)!!.cancelAnimation()
        rootView?.findViewById<FrameLayout>(R.id.generalCleanerAnimationMainView)!!.visibility = View.GONE
    }

    override fun callTaskStart() {
    }

    override fun callStageStart(stage: Int, title: String) {
    }

    override fun callStageFinish(stage: Int, title: String, result: Any?) {

        // Results that arrive after the component is no longer alive are dropped before any view
        // is touched.
        if (!ComponentChecker.isAlive(this)) {
            return
        }

        // The loading view is looked up on the activity, not on rootView.
        activity.findViewById<FrameLayout>(R.id.loadingView).visibility = View.INVISIBLE

        // Only List results reach onDataLoaded; any other result, including null, is ignored.
        if (result is List<*>) {
            onDataLoaded(result as List<TData>)
        }

    }

    /**
     * The task result itself is not used here.
     */
    override fun callTaskFinishWithResult(result: Any?) {
        hideLoadingAnimation()
        viewModel.reset()
    }

    /**
     * 创建数据接口
     */
    abstract fun createDataInterface(): DataInterface
    /**
     * 数据载入完成回调
     */
    abstract fun onDataLoaded(dataList: List<TData>)
    /**
     * 清理触发回调
     */
    abstract fun onClearRequested()
    /**
     * 绑定回调
     */
    abstract fun bindCallback(callback: TaskCallback)

    /**
     * 应用页面参数
     */
    fun applyUiArgument(uiArgument: UiArgument) {
        // Only the passed argument is applied to the views; the uiArgument field is left
        // unchanged.
        activity.findViewById<FrameLayout>(R.id.loadingView).visibility = View.GONE
        rootView?.findViewById<FullScreenAnimationView>(R.id.toolbarAnimationView)!!.cancelAnimation()
        rootView?.findViewById<FullScreenAnimationView>(R.id.toolbarAnimationView)!!.visibility = View.GONE
        rootView?.findViewById<ConstraintLayout>(R.id.toolbarStatisticsView)!!.visibility = View.VISIBLE
        rootView?.findViewById<TextView>(R.id.junkCardJunkText)!!.text =
            uiArgument.title
        rootView?.findViewById<TextView>(R.id.junkCardCleanableUnitText)!!.text =
            uiArgument.titleUnit
        rootView?.findViewById<TextView>(R.id.junkCardCleanableSummaryText)!!.text =
            uiArgument.summary

        // Resets the view model on every apply, as a task finish does.
        this.viewModel.reset()

        // Empty removes the bottom sheet and shows the empty view; otherwise the empty view is
        // made INVISIBLE, so it keeps its layout space.
        if (uiArgument.isEmpty) {
            rootView?.findViewById<ConstraintLayout>(R.id.cleanBottomSheet)!!.visibility = View.GONE
            rootView?.findViewById<ConstraintLayout>(R.id.emptyView)!!.visibility = View.VISIBLE
        } else {
            rootView?.findViewById<ConstraintLayout>(R.id.cleanBottomSheet)!!.visibility = View.VISIBLE
            rootView?.findViewById<ConstraintLayout>(R.id.emptyView)!!.visibility = View.INVISIBLE
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any of the view lookups below.
        setContentView(R.layout.activity_j_general_cleaner_ex)

        // Created first because the view model constructor needs it.
        dataInterface = createDataInterface()
        viewModel = CleanerViewModel(activity, findViewById(R.id.root), dataInterface)

        // The animator choice depends on whether the view model is empty at this point, which is
        // before loadData runs.
        rootView?.findViewById<RecyclerView>(R.id.contentRecyclerView)!!.setItemAnimator(ItemAnimatorFactory.create(!viewModel.isEmpty()))

        viewModel.loadData()

        // When the component is alive: navigate to tag if one is set, run onClearRequested, then
        // refresh unless tag is "clk_apmgr_clr". A null tag means no navigation and a refresh.
        ViewUtils.setClickListener(rootView!!.findViewById(R.id.contentClearButton)) {
            if (ComponentChecker.isAlive(this)) {
                if (null != this.tag) {
                    navigator.navigateTo(this.tag!!)
                }

                onClearRequested()

                if ("clk_apmgr_clr" != this.tag) {
                    // 还要重载数据
                    refresh()
                }
            }
        }

        // hasToolbarAnimation and uiArgument.animationResource are read here, so they must be set
        // before onCreate runs.
        if (hasToolbarAnimation) {
            // 设置动画
            rootView?.findViewById<FullScreenAnimationView>(R.id.toolbarAnimationView)!!.setAnimation(uiArgument.animationResource)
            // Int.MAX_VALUE repeats keep the scan animation looping until applyUiArgument cancels
            // it.
            rootView?.findViewById<FullScreenAnimationView>(R.id.toolbarAnimationView)!!.repeatCount = Int.MAX_VALUE
            rootView?.findViewById<FullScreenAnimationView>(R.id.toolbarAnimationView)!!.playAnimation()
        } else {
            rootView?.findViewById<FullScreenAnimationView>(R.id.toolbarAnimationView)!!.visibility = View.GONE
        }

        // Hidden until applyUiArgument shows it for a non-empty result.
        rootView?.findViewById<ConstraintLayout>(R.id.cleanBottomSheet)!!.visibility = View.GONE

        // Bound last, once the views, dataInterface and viewModel exist.
        bindCallback(callback)
        bindPresenter(createPresenter())
    }



}
