package unnamed

import android.app.Activity
import com.garratia.MainActivity

/**
 * Leaving a cleaner screen: it closes, and the main screen opens when nothing is left under it.
 */
object BackNavigator {

    @JvmStatic
    fun handleBack(activity: Activity, component: BaseComponent) {
        if (activity.isTaskRoot) {
            MainActivity.launcher.launch(activity)
        }
        component.finish()
        component.release()
    }
}
