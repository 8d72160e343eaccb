package unnamed

import android.app.Activity
import android.content.Context
import android.os.Environment
import com.easy.cleaner.file.tools.R
import com.garratia.MainActivity
import com.ralrenia.base.BaseUiUtils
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

/**
 * Large files (from [MIN_SIZE] up) on the external storage. Hidden folders and Android/ are
 * searched only with deep scan on.
 */
class BigFileScanTask {

    fun start(callback: ScanCallback?) {
        val context = AppContext.getInstance()
        val deep = DeepScanHelper.isEnabled(context)
        Thread {
            BaseUiUtils.callTaskStart(callback)
            val result = ScanResult()
            val root = Environment.getExternalStorageDirectory()
            root?.walkTopDown()
                ?.onEnter { dir -> deep || dir == root || !(dir.name.startsWith(".") || (dir.parentFile == root && dir.name == "Android")) }
                ?.filter { it.isFile && it.length() >= MIN_SIZE }
                ?.forEach { result.add(it) }
            // An empty scan lists nothing, so the screen shows its empty view.
            BaseUiUtils.callStageFinish(STAGE, "TYPE_BIG_FILE", if (result.isEmpty()) null else result, callback)
            BaseUiUtils.callTaskFinish(callback, result)
        }.start()
    }

    companion object {
        const val MIN_SIZE = 10L * 1024 * 1024
        const val STAGE = 13
    }
}

/**
 * App data files: what apps keep in their folders under Android/data and Android/media on the
 * external storage ([start] with `true` runs the image scan instead).
 */
class ScanTask {

    fun start(callback: ScanCallback?, images: Boolean = false) {
        Thread {
            BaseUiUtils.callTaskStart(callback)
            if (images) {
                val result = ImageScanResult.scan()
                BaseUiUtils.callStageFinish(STAGE_IMAGES, "TYPE_IMAGE", result, callback)
                BaseUiUtils.callTaskFinish(callback, result)
            } else {
                val result = ScanResult()
                val root = Environment.getExternalStorageDirectory()
                for (folder in listOf("Android/data", "Android/media")) {
                    File(root, folder).walkTopDown().filter { it.isFile }.forEach { result.add(it) }
                }
                BaseUiUtils.callStageFinish(STAGE_APP_DATA, "TYPE_APP_DATA", if (result.isEmpty()) null else result, callback)
                BaseUiUtils.callTaskFinish(callback, result)
            }
        }.start()
    }

    companion object {
        const val STAGE_APP_DATA = 12
        const val STAGE_IMAGES = 19
    }
}

/**
 * Whether the big file scan also searches hidden folders and Android/ (kept in preferences).
 */
object DeepScanHelper {

    private const val PREFS = "big_file_scan"
    private const val KEY = "deep_scan"

    @JvmStatic
    fun isEnabled(context: Context): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, false)

    @JvmStatic
    fun setEnabled(context: Context, enabled: Boolean) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, enabled).apply()
    }
}

/**
 * The app data list's groups: a tap on one opens its files in the file list, images as tiles.
 */
open class CacheAdapter(context: Context) : FileDataInterface(context, ScanResult.TITLES, setOf(5))

/**
 * The big file list's groups; a tap on the deep-scan guide turns deep scan on and scans again.
 */
class BigFileAdapter(private val context: Context) : CacheAdapter(context) {

    override fun onItemClick(item: CheckableItem?) {
        if (item is CacheInfo && item.type == 999) {
            DeepScanHelper.setEnabled(context, true)
            (context as? Activity)?.recreate()
            return
        }
        super.onItemClick(item)
    }
}

/**
 * Leaving a cleaner screen: it closes, and the main screen opens when nothing is left under it.
 */
object BigFileLauncher {

    @JvmStatic
    fun handleBack(activity: Activity, component: BaseComponent) {
        if (activity.isTaskRoot) {
            MainActivity.launcher.launch(activity)
        }
        component.finish()
        component.release()
    }

    @JvmStatic
    fun navigateBack(activity: Activity, component: BaseComponent) = handleBack(activity, component)

    @JvmStatic
    fun goBack(activity: Activity, component: BaseComponent) = handleBack(activity, component)
}

typealias BackNavigator = BigFileLauncher
typealias NavigationHelper = BigFileLauncher
