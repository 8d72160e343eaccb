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
    override fun handleStageFinish(i: Int, title: String, o: Any?) {
        if (!ComponentUtils.isValid(this)) return
        when (i) {
            1 -> {
                addGroupSingle(StringUtils.getString(R.string.junk_type_memory), o)
            }
            11 -> {
                addGroupList(StringUtils.getString(R.string.apk_cleanable), false, i, false, o)
            }
            2 -> {
                addGroupList(StringUtils.getString(R.string.junk_type_app_cache), true, i, true, o)
            }
            23 -> {
                addGroupList(StringUtils.getString(R.string.temp_file), false, i, false, o)
            }
            3 -> {
                addGroupSingle(StringUtils.getString(R.string.junk_type_log), o)
            }
        }
    }

    override fun onResult(o: Any?) {
        // Throws ClassCastException unless o is a JunkInfo.
        val md = o as JunkInfo
        applyUiArgument(UiArgument(0, StringUtils.formatTotal(md.totalSize), StringUtils.getString(R.string.total_size_in_use)))
    }

    override fun onClearRequested() {
        CA.launcher.startWithInfoCleaning(activity, dataList)
    }

    override fun bindCallback(callback: ScanCallback) {
        JunkCleaner.INSTANCE.scanAsync(callback, true, true)
    }

    override fun onDataLoaded(list: List<JunkScanInfo>) {}

    /**
     * o must be a list of JunkScanInfo. The cast is unchecked, so a wrong element type fails only
     * inside the loop. Each child is also added to dataList, which is what onClearRequested passes
     * on. The summary is the children's summed size, for example 1,000 + 2,500 = 3,500 bytes.
     */
    fun addGroupList(s: String, a1: Boolean, i: Int, z: Boolean, o: Any?) {
        val kb = JunkScanInfo(i)
        kb.checked = a1
        var l: Long = 0
        val list = o as List<JunkScanInfo>
        val si = CheckableTreeItemRenderer(kb, s, "", viewModel::onGroupItemCheckedChanged, true)
        val ik = GroupTreeNode(si)
        ik.setExpanded(z)
        for (ld in list) {
            val ri = TreeChildItem(ld, ld.name, StringUtils.formatSize(ld.size), R.layout.layout_j_item_common, dataInterface)
            l += ld.size
            ri.attachTo(si)
            ik.addChild(ri)
            dataList.add(ld)
        }
        si.setGroupChecked(a1)
        si.setSummary(SizeFormatter.format(l))
        viewModel.addGroup(ik)
    }

    /**
     * o must be a single JunkScanInfo, which becomes one row with no children. The refresh runs
     * after the row is added.
     */
    fun addGroupSingle(s: String, o: Any?) {
        val ld = o as JunkScanInfo
        dataList.add(ld)
        val si = CheckableTreeItemRenderer(ld, s, "", viewModel::onGroupItemCheckedChanged)
        si.setSummary(SizeFormatter.format(ld.size))
        val tk = TreeItemWrapper(si)
        viewModel.addItem(tk)
        viewModel.refresh()
    }
}
