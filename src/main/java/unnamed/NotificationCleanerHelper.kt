package unnamed

import android.content.Context
import com.garratia.CA

/** Opens the notification cleaning run (CA task type 26, which carries no data). */
object NotificationCleanerHelper {
    @JvmStatic
    fun open(context: Context) {
        CA.launcher.start(context, 26, null)
    }
}
