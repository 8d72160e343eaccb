package unnamed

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
