package unnamed

/**
 * What a scan or task reports, driven by com.ralrenia.base.BaseUiUtils on the UI thread. The
 * call* members are what the task calls; by default they pass each report on to the hooks the
 * screens override (each screen overrides the names it was written with).
 */
interface TaskCallback {

    fun callTaskStart() {
    }

    fun callStageStart(stage: Int, title: String) {
        dispatchStageStart(stage, title)
    }

    fun callStageFinish(stage: Int, title: String, result: Any?) {
        dispatchStageFinish(stage, title, result)
    }

    fun callTaskFinishWithResult(result: Any?) {
        dispatchTaskFinish(result)
    }

    fun dispatchStageStart(stage: Int, title: String) {
        handleStageStart(title)
    }

    fun dispatchStageFinish(stage: Int, title: String, result: Any?) {
        handleStageFinish(stage, title, result)
        onStageFinish(stage, title, result)
        onUpdate(stage, title, result)
        onStageUpdate(result)
        onScanProgress()
    }

    fun dispatchTaskFinish(result: Any?) {
        onResult(result)
        onComplete(result)
    }

    fun handleStageStart(data: Any?) {
    }

    fun handleStageFinish(stage: Int, title: String, result: Any?) {
    }

    fun onStageFinish(stage: Int, title: String, result: Any?) {
    }

    fun onUpdate(code: Int, title: String, data: Any?) {
    }

    fun onStageUpdate(result: Any?) {
    }

    fun onScanProgress() {
    }

    fun onResult(result: Any?) {
    }

    fun onComplete(data: Any?) {
    }
}
