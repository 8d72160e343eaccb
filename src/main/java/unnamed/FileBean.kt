package unnamed

import java.io.File

/** A file found by a media scan: a checkable row in the lists, handed to CA when cleared. */
open class FileBean(override val path: String, val size: Long, val fileType: Int) : CheckState(), FileItem {

    constructor(file: File, fileType: Int) : this(file.path, file.length(), fileType)

    val name: String get() = File(path).name

    /** Set on the files a cleaner hands to CA. */
    @JvmField
    var selected = false

    var isSelected: Boolean
        get() = selected
        set(value) {
            selected = value
        }
}
