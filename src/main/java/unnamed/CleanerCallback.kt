package unnamed

import com.garratia.apk.GeneralCleanerComponent

/**
 * The callback a cleaner screen hands to its scan: each report goes first to the list frame's own
 * handling ([frame]), then to the hooks the screen overrides. When the scan ends with nothing
 * listed, the screen shows its empty view.
 */
class CleanerCallback(
    private val frame: TaskCallback,
    private val screen: GeneralCleanerComponent<*>
) : TaskCallback {

    override fun callTaskStart() {
        frame.callTaskStart()
    }

    override fun callStageStart(stage: Int, title: String) {
        frame.callStageStart(stage, title)
        screen.dispatchStageStart(stage, title)
    }

    override fun callStageFinish(stage: Int, title: String, result: Any?) {
        frame.callStageFinish(stage, title, result)
        if (ComponentChecker.isAlive(screen)) {
            screen.dispatchStageFinish(stage, title, result)
        }
    }

    override fun callTaskFinishWithResult(result: Any?) {
        if (!ComponentChecker.isAlive(screen)) {
            return
        }
        frame.callTaskFinishWithResult(result)
        screen.dispatchTaskFinish(result)
        if (screen.viewModel.isEmpty()) {
            screen.applyUiArgument(screen.uiArgument.copy(isEmpty = true))
        }
    }
}
