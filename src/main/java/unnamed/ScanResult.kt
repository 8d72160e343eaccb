package unnamed

import com.easy.cleaner.file.tools.R
import java.io.File

/**
 * A file scan sorted into the seven file-type groups, plus the deep-scan guide entry (999).
 */
class ScanResult {
    val apkInfo = CacheInfo(1)
    val zipInfo = CacheInfo(2)
    val audioInfo = CacheInfo(3)
    val videoInfo = CacheInfo(4)
    val imageInfo = CacheInfo(5)
    val documentInfo = CacheInfo(9)
    val otherInfo = CacheInfo(10)
    val guideInfo = CacheInfo(999)

    val groups: List<CacheInfo> get() = listOf(apkInfo, zipInfo, audioInfo, videoInfo, imageInfo, documentInfo, otherInfo)

    /** Puts the file into the group of its type. */
    fun add(file: File) {
        val group = groups.first { it.type == typeOf(file) }
        group.add(FileBean(file, group.type))
    }

    fun isEmpty(): Boolean = groups.all { it.files.isEmpty() }

    companion object {
        private val EXTENSIONS = mapOf(
            1 to setOf("apk", "xapk", "apks"),
            2 to setOf("zip", "rar", "7z", "tar", "gz", "bz2", "xz"),
            3 to setOf("mp3", "wav", "aac", "m4a", "flac", "ogg", "opus", "amr", "wma"),
            4 to setOf("mp4", "mkv", "avi", "3gp", "mov", "webm", "wmv", "flv", "m4v", "ts"),
            5 to setOf("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic", "heif"),
            9 to setOf("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "rtf", "odt", "csv", "epub")
        )

        /** The file-type group of a file by its extension; 10 when none fits. */
        @JvmStatic
        fun typeOf(file: File): Int {
            val ext = file.extension.lowercase()
            return EXTENSIONS.entries.firstOrNull { ext in it.value }?.key ?: 10
        }

        /** Titles of the file-type groups. */
        val TITLES = mapOf(
            1 to R.string.apk,
            2 to R.string.zip,
            3 to R.string.audio,
            4 to R.string.whatsapp_video,
            5 to R.string.wechat_type_image,
            9 to R.string.whatsapp_documents,
            10 to R.string.other
        )
    }
}
