package unnamed

import android.os.Environment
import com.ralrenia.base.BaseUiUtils

/**
 * Large files (from [MIN_SIZE] up) on the external storage. Hidden folders and Android/ are
 * searched only with deep scan on.
 */
class BigFileScanTask {

    fun start(callback: TaskCallback?) {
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
