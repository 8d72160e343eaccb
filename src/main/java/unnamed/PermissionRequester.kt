package unnamed

import android.app.Activity
import androidx.fragment.app.Fragment

object PermissionRequester {

    /** Asks the system for [permissions]; the answer comes to [fragment]'s onRequestPermissionsResult. */
    @JvmStatic
    fun request(fragment: Fragment, permissions: Array<String>, requestCode: Int) {
        fragment.requestPermissions(permissions, requestCode)
    }

    /** Records each permission's outcome once the user has answered. */
    @JvmStatic
    fun onRequestResult(activity: Activity, permissions: Array<String>) {
        for (permission in permissions) {
            val event = if (PermissionUtils.hasPermission(activity, permission)) "perm_granted" else "perm_denied"
            AnalyticsEvents.trackEventByCategory(activity, event, permission, AnalyticsEvents.categoryEvent)
        }
    }
}
