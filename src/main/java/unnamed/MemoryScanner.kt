package unnamed

import android.app.ActivityManager
import android.content.Context
import com.ralrenia.base.BaseUiUtils

/** Measures the device memory and the running apps on a worker thread; the MemoryInfo arrives as stage 1 and as the result. */
class MemoryScanner {

    fun scan(callback: UiCallback?) {
        Thread {
            BaseUiUtils.callTaskStart(callback)
            val am = AppContext.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memory = ActivityManager.MemoryInfo()
            am.getMemoryInfo(memory)
            val info = MemoryInfo(memory.totalMem, memory.availMem, NodeUtils.getRootNodes())
            BaseUiUtils.callStageFinish(1, "TYPE_MEMORY", info, callback)
            BaseUiUtils.callTaskFinish(callback, info)
        }.start()
    }
}
