/*
 * Builds the memory-boost node list from ActivityManager's running processes. Each process's total
 * PSS is added to every package it hosts, and this app's own package is skipped.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context

object NodeUtils {

    private class ProcessNode(override val name: String, override val size: Long) : NodeItem {
        override val path: String get() = name
        override val packageName: String get() = name
    }

    /** One node per running app other than this one, sized by the memory its processes hold. */
    @JvmStatic
    fun getRootNodes(): List<NodeItem> {
        val context = AppContext.context
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val sizes = LinkedHashMap<String, Long>()
        for (process in am.runningAppProcesses ?: emptyList()) {
            // A process whose memory info comes back missing counts as 0.
            val pss = am.getProcessMemoryInfo(intArrayOf(process.pid))?.firstOrNull()?.totalPss ?: 0
            // A process with no package list counts under its process name.
            for (pkg in process.pkgList ?: arrayOf(process.processName)) {
                if (pkg == context.packageName) continue
                // totalPss is in kilobytes; two processes of 1000 KB sharing one package sum to
                // 2,048,000 bytes.
                sizes[pkg] = (sizes[pkg] ?: 0L) + pss * 1024L
            }
        }
        return sizes.map { ProcessNode(it.key, it.value) }
    }
}
