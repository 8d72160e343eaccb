/*
 * Shows a list of files from a supplied data source. On the clear button it hands them to the next
 * screen and closes the activity. The caller must set fileData, and usually listType, before the
 * view is created. onViewCreated builds the adapter, links it to the data and chooses between the
 * content view and the empty view.
 */
package com.garratia.common

import android.os.Bundle
import android.view.View
import com.easy.cleaner.file.tools.R
import com.garratia.CA
import kotlinx.android.synthetic.main.fragment_j_file_list_common.*
import unnamed.BaseFragment
import unnamed.DataInterface
import unnamed.FileListAdapter
import unnamed.PermissionUtils
import unnamed.Utils

class FileListFragment : BaseFragment() {

    /**
     * A value of -1 matches none of the listed cases, so it falls to the else branch.
     */
    var listType: Int = -1
    var fileData: DataInterface? = null

    var adapter: FileListAdapter? = null

    override fun getLayoutRes(): Int {
        return R.layout.fragment_j_file_list_common
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadingView.visibility = View.INVISIBLE
        // Without data, no adapter is built and only the empty view shows.
        if (fileData == null) {
            contentView.visibility = View.INVISIBLE
            emptyView.visibility = View.VISIBLE
            return
        }

        adapter = FileListAdapter(activity!!, view, fileData!!)
                .apply {
                    // mode is set before load() so that the load runs with it.
                    mode = 4
                    load()
                }

        fileData?.attachAdapter(adapter!!)

        if (adapter?.itemAdapter?.itemCount ?: 0 <= 0) {
            contentView.visibility = View.INVISIBLE
            emptyView.visibility = View.VISIBLE
            return
        }

        contentView.visibility = View.VISIBLE
        Utils.setOnClick(contentClearButton) {
            getAnalytics().log("clk_flst_clr")
            // Without permission the click does nothing and the activity stays open.
            if (PermissionUtils.isGranted(this)) {
                when (listType) {
                    2, 3, 4, 5, 9, 10 -> CA.launcher.startWithFilesPermitted(requireActivity(), fileData!!.nodes)
                    // WeChat lists hand over their checked nodes instead of all files
                    31, 32, 33, 34, 35 -> {
                        // Data of any other type sends an empty list.
                        CA.launcher.startWithNodesChecked(requireActivity(),
                                if (fileData is WeChatFileDataInterface)
                                    (fileData as WeChatFileDataInterface).getCheckedVideos()
                                else arrayListOf())
                    }
                    else -> CA.launcher.startWithFilesPermitted(requireActivity(), fileData!!.nodes)
                }
                activity!!.finish()
            }
        }
    }
}
