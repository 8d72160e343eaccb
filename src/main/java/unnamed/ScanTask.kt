package unnamed

import android.os.Environment
import com.ralrenia.base.BaseUiUtils
import java.io.File

/**
 * App data files: what apps keep in their folders under Android/data and Android/media on the
 * external storage ([start] with `true` runs the image scan instead).
 */
class ScanTask {

    fun start(callback: TaskCallback?, images: Boolean = false) {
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
