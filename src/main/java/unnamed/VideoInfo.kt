package unnamed

import java.io.File

/** A video found by VideoScanner; [type] is its group (31 similar .. 35 hidden). */
class VideoInfo(override val path: String, override val size: Long, var type: Int) : CheckState(), NodeItem {

    constructor(file: File, type: Int) : this(file.path, file.length(), type)

    override val name: String get() = File(path).name
}
