package unnamed

import android.app.ActivityManager
import android.content.Context

object MemoryHelper {

    /** Closes the background processes of each node's app and answers the memory they held. */
    @JvmStatic
    fun clean(nodes: List<NodeItem>): Long {
        val am = AppContext.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var freed = 0L
        for (node in nodes) {
            am.killBackgroundProcesses(node.packageName ?: node.path)
            freed += node.size
        }
        return freed
    }

    /** Closes every running app in the background and answers the memory they held. */
    @JvmStatic
    fun getCleanedBytes(): Long = clean(NodeUtils.getRootNodes())
}
