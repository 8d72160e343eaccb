package unnamed

import android.content.pm.ApplicationInfo

/** An installed app as the app manager lists it; handed to CA (type 10) to be uninstalled. */
class InstalledApp(val info: ApplicationInfo, val name: String, val size: Long) : CheckState(), FileItem {
    override val path: String get() = info.sourceDir
    override val packageName: String get() = info.packageName
}
