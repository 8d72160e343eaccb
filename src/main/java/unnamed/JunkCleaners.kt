package unnamed

import android.os.Environment
import java.io.File

/**
 * Walks a folder tree down to a depth, telling [Callback] of every file.
 */
object FileScanner {

    interface Callback {
        fun onFileFound(depth: Int, dirPath: String, file: File?)

        fun onScanFinished(depth: Int, path: String)
    }

    /** Scans [path] from [depth] down to [maxDepth] folders deep. */
    fun scan(path: String, depth: Int, maxDepth: Int, callback: Callback) {
        walk(File(path), depth, maxDepth, callback)
        callback.onScanFinished(depth, path)
    }

    private fun walk(dir: File, depth: Int, maxDepth: Int, callback: Callback) {
        val children = dir.listFiles() ?: return
        for (child in children) {
            if (child.isDirectory) {
                if (depth < maxDepth) {
                    walk(child, depth + 1, maxDepth, callback)
                }
            } else {
                callback.onFileFound(depth, dir.absolutePath, child)
            }
        }
    }
}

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
        val root = Environment.getExternalStorageDirectory() ?: return emptyList()
        val found = mutableListOf<File>()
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

/**
 * Memory held by apps running in the background, as one junk item (type 1).
 */
object MemoryCleaner {

    fun scan(): MemoryJunkItem {
        val item = MemoryJunkItem()
        item.apps.addAll(NodeUtils.getRootNodes())
        item.setSize(item.apps.sumOf { it.size })
        item.name = "memory"
        return item
    }

    /** Closes the background apps. */
    fun clean() {
        MemoryHelper.getCleanedBytes()
    }
}

/**
 * Where the junk clean stands: 10 once a clean has started.
 */
object JunkCleanState {
    @Volatile
    var state: Int = 0
}

typealias JunkScanInfo = JunkItem

typealias JunkInfo = CleanResult
