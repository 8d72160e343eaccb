package com.garratia.junk

import com.easy.cleaner.file.tools.R
import com.garratia.CA
import com.garratia.apk.GeneralCleanerComponent
import com.garratia.base.BaseActivity
import unnamed.CheckableChildItemRenderer
import unnamed.CheckableTreeItemRenderer
import unnamed.CleanResult
import unnamed.ComponentChecker
import unnamed.DataInterface
import unnamed.ExpandableItemGroup
import unnamed.ItemWrapper
import unnamed.JunkCleaner
import unnamed.JunkDataInterface
import unnamed.JunkItem
import unnamed.SizeFormatter
import unnamed.TaskCallback
import unnamed.Utils

class JunkCleanerComponent(component: BaseActivity) : GeneralCleanerComponent<JunkItem>(component) {

    init {
        tag = "clk_jkcln_clr"
    }

    override fun createDataInterface(): DataInterface {
        return JunkDataInterface(activity)
    }

    /**
     * Stages 1 and 3 give one result each, while 11, 2 and 23 give lists. Other stage ids add
     * nothing. Only the app cache group starts checked and expanded.
     */
    override fun handleStageFinish(stage: Int, title: String, result: Any?) {
        if (!ComponentChecker.isValid(this)) return
        when (stage) {
            1 -> {
                addGroupSingle(Utils.getString(R.string.junk_type_memory), result)
            }
            11 -> {
                addGroupList(Utils.getString(R.string.apk_cleanable), false, stage, false, result)
            }
            2 -> {
                addGroupList(Utils.getString(R.string.junk_type_app_cache), true, stage, true, result)
            }
            23 -> {
                addGroupList(Utils.getString(R.string.temp_file), false, stage, false, result)
            }
            3 -> {
                addGroupSingle(Utils.getString(R.string.junk_type_log), result)
            }
        }
    }

    override fun onResult(result: Any?) {
        // Throws ClassCastException unless result is a CleanResult.
        val junkInfo = result as CleanResult
        applyUiArgument(UiArgument(0, Utils.formatTotalSize(junkInfo.totalSize), Utils.getString(R.string.total_size_in_use)))
    }

    override fun onClearRequested() {
        CA.launcher.startWithInfoCleaning(activity, dataList)
    }

    override fun bindCallback(callback: TaskCallback) {
        JunkCleaner.INSTANCE.scanAsync(callback, true, true)
    }

    override fun onDataLoaded(list: List<JunkItem>) {}

    /**
     * result must be a list of JunkItem. The cast is unchecked, so a wrong element type fails only
     * inside the loop. Each child is also added to dataList, which is what onClearRequested passes
     * on. The summary is the children's summed size, for example 1,000 + 2,500 = 3,500 bytes.
     */
    fun addGroupList(title: String, checked: Boolean, type: Int, expanded: Boolean, result: Any?) {
        val groupInfo = JunkItem(type)
        groupInfo.checked = checked
        var totalSize: Long = 0
        val list = result as List<JunkItem>
        val groupItem = CheckableTreeItemRenderer(groupInfo, title, "", viewModel::onGroupItemCheckedChanged, true)
        val group = ExpandableItemGroup(groupItem)
        group.setExpanded(expanded)
        for (info in list) {
            val childItem = CheckableChildItemRenderer(info, info.name, Utils.formatSize(info.size), R.layout.layout_j_item_common, dataInterface)
            totalSize += info.size
            childItem.attachTo(groupItem)
            group.addChild(childItem)
            dataList.add(info)
        }
        groupItem.setGroupChecked(checked)
        groupItem.setSummary(SizeFormatter.format(totalSize))
        viewModel.addGroup(group)
    }

    /**
     * result must be a single JunkItem, which becomes one row with no children. The refresh runs
     * after the row is added.
     */
    fun addGroupSingle(title: String, result: Any?) {
        val info = result as JunkItem
        dataList.add(info)
        val groupItem = CheckableTreeItemRenderer(info, title, "", viewModel::onGroupItemCheckedChanged)
        groupItem.setSummary(SizeFormatter.format(info.size))
        viewModel.addItem(ItemWrapper(groupItem))
        viewModel.refresh()
    }
}
