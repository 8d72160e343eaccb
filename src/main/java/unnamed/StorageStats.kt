/*
 * Snapshots the internal data partition's size and free space in bytes; each current() call reads
 * them fresh, and the returned Info never changes.
 */
package unnamed

import android.os.Environment
import android.os.StatFs

object StorageStats {

    /** Size and free space of the phone's internal storage. */
    class Info(private val total: Long, private val free: Long) {
        fun totalBytes(): Long = total
        fun freeBytes(): Long = free

        companion object {
            @JvmStatic
            fun current(): Info {
                val stat = StatFs(Environment.getDataDirectory().path)
                // availableBytes counts only space apps may use.
                return Info(stat.totalBytes, stat.availableBytes)
            }
        }
    }
}
