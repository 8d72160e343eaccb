package unnamed

import android.app.ActivityManager
import android.content.Context

object NotificationUtils {
    /** Low-RAM devices offer no notification access, so the notification clean entry is hidden there. */
    @JvmStatic
    fun shouldHideCleanEntry(context: Context): Boolean =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice

    @JvmStatic
    fun shouldHideEntry(context: Context): Boolean = shouldHideCleanEntry(context)
}
