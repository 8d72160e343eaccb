package com.garratia.junk

import com.easy.cleaner.file.tools.R
import com.garratia.CA
import com.garratia.apk.GeneralCleanerComponent
import unnamed.CheckableTreeItemRenderer
import unnamed.ComponentContext
import unnamed.ComponentUtils
import unnamed.DataInterface
import unnamed.GroupTreeNode
import unnamed.JunkCleaner
import unnamed.JunkDataInterface
import unnamed.JunkInfo
import unnamed.JunkScanInfo
import unnamed.ScanCallback
import unnamed.SizeFormatter
import unnamed.StringUtils
import unnamed.TreeChildItem
import unnamed.TreeItemWrapper

class JunkCleanerComponent(component: ComponentContext) : GeneralCleanerComponent<JunkScanInfo>(component) {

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
        if (!ComponentUtils.isValid(this)) return
        when (stage) {
            1 -> {
                addGroupSingle(StringUtils.getString(R.string.junk_type_memory), result)
            }
            11 -> {
                addGroupList(StringUtils.getString(R.string.apk_cleanable), false, stage, false, result)
            }
            2 -> {
                addGroupList(StringUtils.getString(R.string.junk_type_app_cache), true, stage, true, result)
            }
            23 -> {
                addGroupList(StringUtils.getString(R.string.temp_file), false, stage, false, result)
            }
            3 -> {
                addGroupSingle(StringUtils.getString(R.string.junk_type_log), result)
            }
        }
    }

    override fun onResult(result: Any?) {
        // Throws ClassCastException unless result is a JunkInfo.
        val junkInfo = result as JunkInfo
        applyUiArgument(UiArgument(0, StringUtils.formatTotal(junkInfo.totalSize), StringUtils.getString(R.string.total_size_in_use)))
    }

    override fun onClearRequested() {
        CA.launcher.startWithInfoCleaning(activity, dataList)
    }

    override fun bindCallback(callback: ScanCallback) {
        JunkCleaner.INSTANCE.scanAsync(callback, true, true)
    }

    override fun onDataLoaded(list: List<JunkScanInfo>) {}

    /**
     * result must be a list of JunkScanInfo. The cast is unchecked, so a wrong element type fails only
     * inside the loop. Each child is also added to dataList, which is what onClearRequested passes
     * on. The summary is the children's summed size, for example 1,000 + 2,500 = 3,500 bytes.
     */
    fun addGroupList(title: String, checked: Boolean, type: Int, expanded: Boolean, result: Any?) {
        val groupInfo = JunkScanInfo(type)
        groupInfo.checked = checked
        var totalSize: Long = 0
        val list = result as List<JunkScanInfo>
        val groupItem = CheckableTreeItemRenderer(groupInfo, title, "", viewModel::onGroupItemCheckedChanged, true)
        val group = GroupTreeNode(groupItem)
        group.setExpanded(expanded)
        for (info in list) {
            val childItem = TreeChildItem(info, info.name, StringUtils.formatSize(info.size), R.layout.layout_j_item_common, dataInterface)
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
     * result must be a single JunkScanInfo, which becomes one row with no children. The refresh runs
     * after the row is added.
     */
    fun addGroupSingle(title: String, result: Any?) {
        val info = result as JunkScanInfo
        dataList.add(info)
        val groupItem = CheckableTreeItemRenderer(info, title, "", viewModel::onGroupItemCheckedChanged)
        groupItem.setSummary(SizeFormatter.format(info.size))
        viewModel.addItem(TreeItemWrapper(groupItem))
        viewModel.refresh()
    }
}
