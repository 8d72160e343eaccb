package unnamed

/** A file handed to CA to be deleted; an installed app when [packageName] is set. */
interface FileItem {
    val path: String
    val packageName: String? get() = null
}
