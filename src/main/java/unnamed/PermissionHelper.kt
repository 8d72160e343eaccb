package unnamed

import android.app.Activity
import androidx.core.app.ActivityCompat

/** Asks again, from the main screen, for the start permissions that are still missing. */
object PermissionHelper {

    const val REQUEST_CODE = 4556

    @JvmStatic
    fun requestPermissions(activity: Activity) {
        val missing = StartupConfig.requiredPermissions().filterNot { PermissionUtils.hasPermission(activity, it) }
        if (missing.isNotEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), REQUEST_CODE)
        }
    }
}
