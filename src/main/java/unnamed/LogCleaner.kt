/*
 * Finds files ending in .log under the external storage root and reports them as one type-3 junk
 * item whose size is their summed length. clean walks the tree again and deletes whatever it finds
 * at that moment, not the files counted by scan.
 */
package unnamed

import android.os.Environment
import java.io.File

/**
 * Log files (*.log) on the external storage, as one junk item (type 3).
 */
object LogCleaner {

    private const val MAX_DEPTH = 4

    fun scan(): JunkItem {
        val files = logFiles()
        return JunkItem(3).apply {
            name = "log"
            setSize(files.sumOf { it.length() })
            path = Environment.getExternalStorageDirectory()?.absolutePath
        }
    }

    /** Deletes every log file found now. */
    fun clean() {
        logFiles().forEach { it.delete() }
    }

    private fun logFiles(): List<File> {
        // With no external storage directory, scan reports size 0 and clean deletes nothing.
        val root = Environment.getExternalStorageDirectory() ?: return emptyList()
        val found = mutableListOf<File>()
        // Starts at depth 0 with MAX_DEPTH as the limit.
        FileScanner.scan(root.absolutePath, 0, MAX_DEPTH, object : FileScanner.Callback {
            override fun onFileFound(depth: Int, dirPath: String, file: File?) {
                if (file != null && file.name.endsWith(".log")) {
                    found.add(file)
                }
            }

            override fun onScanFinished(depth: Int, path: String) {
            }
        })
        return found
    }
}
