package unnamed

import com.ralrenia.base.BaseUiUtils

/** Lists the running apps on a worker thread; the MemoryInfo arrives as stage 1 and as the result. */
class MemoryScanner {

    fun scan(callback: TaskCallback?) {
        Thread {
            BaseUiUtils.callTaskStart(callback)
            val info = MemoryInfo(NodeUtils.getRootNodes())
            BaseUiUtils.callStageFinish(1, "TYPE_MEMORY", info, callback)
            BaseUiUtils.callTaskFinish(callback, info)
        }.start()
    }
}
