package unnamed

import androidx.fragment.app.Fragment

/** Passes a scan's reports on to [inner] only while [fragment] is attached, so a closed page gets none. */
class FragmentCallback(private val fragment: Fragment, private val inner: TaskCallback) : TaskCallback {

    override fun callTaskStart() {
        if (fragment.isAdded) inner.callTaskStart()
    }

    override fun callStageStart(stage: Int, title: String) {
        if (fragment.isAdded) inner.callStageStart(stage, title)
    }

    override fun callStageFinish(stage: Int, title: String, result: Any?) {
        if (fragment.isAdded) inner.callStageFinish(stage, title, result)
    }

    override fun callTaskFinishWithResult(result: Any?) {
        if (fragment.isAdded) inner.callTaskFinishWithResult(result)
    }
}
