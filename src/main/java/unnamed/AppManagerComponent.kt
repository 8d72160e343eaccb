/*
 * Lists the apps the user installed, largest first, on a cleaner screen built on
 * GeneralCleanerComponent. bindCallback scans on a new thread and reports start, one stage and
 * finish to the task callback. onDataLoaded then keeps the list, shows it as one expandable group
 * and puts the group's total size in the header. A clear request passes the data interface's nodes
 * to CA's launcher.
 */
package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import com.easy.cleaner.file.tools.R
import com.garratia.CA
import com.garratia.apk.GeneralCleanerComponent
import com.garratia.base.BaseActivity
import com.ralrenia.base.BaseUiUtils
import java.io.File

/**
 * The app manager (page 12): the user-installed apps with their sizes; the checked ones go to CA
 * to be uninstalled.
 */
class AppManagerComponent(component: BaseActivity) : GeneralCleanerComponent<InstalledApp>(component) {

    init {
        tag = "clk_apmgr_clr"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoadingAnimation()
    }

    override fun createDataInterface(): DataInterface = InstalledAppInterface(getActivity())

    /** Lists the apps on a worker thread and reports them as one stage. */
    override fun bindCallback(callback: TaskCallback) {
        val context = getActivity().applicationContext
        Thread {
            // These three BaseUiUtils calls run on the worker thread in this order: start, then
            // stage 0 with an empty name and the whole list, then finish with the same list.
            BaseUiUtils.callTaskStart(callback)
            val apps = scanApps(context)
            BaseUiUtils.callStageFinish(0, "", apps, callback)
            BaseUiUtils.callTaskFinish(callback, apps)
        }.start()
    }

    override fun onDataLoaded(dataList: List<InstalledApp>) {
        this.dataList.addAll(dataList)
        // The header shows the total returned for the group, formatted by Utils.formatTotalSize.
        val total = addItemAsExpandableGroup(dataList, R.string.screens_apps_installed)
        applyUiArgument(UiArgument(0, Utils.formatTotalSize(total), Utils.getString(R.string.total_size_in_use)))
    }

    override fun onClearRequested() {
        CA.launcher.startWithFileList(getActivity(), dataInterface.nodes)
    }

    private fun scanApps(context: Context): List<InstalledApp> {
        val pm = context.packageManager
        // Drops this app and any app flagged as system, which includes updated system apps. Sizes
        // come from apkSize, which adds the base apk to its splits: a 40 MB base with two 5 MB
        // splits counts as 50 MB. Null paths are skipped, and a missing file adds 0.
        return pm.getInstalledApplications(0)
            .filter { it.flags and ApplicationInfo.FLAG_SYSTEM == 0 && it.packageName != context.packageName }
            .map { InstalledApp(it, pm.getApplicationLabel(it).toString(), apkSize(it)) }
            .sortedByDescending { it.size }
    }

    /** The base apk plus its split apks. */
    private fun apkSize(info: ApplicationInfo): Long =
        (listOf(info.sourceDir) + (info.splitSourceDirs ?: emptyArray()).toList())
            .filterNotNull()
            .sumOf { File(it).length() }
}
