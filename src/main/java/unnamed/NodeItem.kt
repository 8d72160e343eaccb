package unnamed

/** A named node with a size: a file (its path), or an app process (its package) in the memory lists. */
interface NodeItem : FileItem {
    val name: String
    val size: Long
}
