/*
 * Frees storage by deleting paths: clean() sums clean(item) over targetData, and each item's
 * default clean goes through deletePath.
 */
package unnamed

/** Deletes each handed-over file or folder and answers the bytes freed. */
abstract class FileCleanOperator<T : FileItem>(resultType: Int) : CleanTaskOperator<List<T>>(resultType) {

    open fun clean(item: T): Long = deletePath(item.path)

    override fun clean(): Long = targetData.sumOf { clean(it) }

    companion object {
        fun deletePath(path: String): Long {
            var freed = 0L
            // Bottom-up order empties each folder before deleting it; only files actually deleted
            // add their length, and folders add 0.
            for (file in java.io.File(path).walkBottomUp()) {
                val length = if (file.isFile) file.length() else 0L
                if (file.delete()) freed += length
            }
            return freed
        }
    }
}
