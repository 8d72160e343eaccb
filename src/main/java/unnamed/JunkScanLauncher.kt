package unnamed

import android.content.Context
import com.garratia.JCActivity

/** Opens the junk cleaner, which scans on open. */
object JunkScanLauncher {
    @JvmStatic
    fun start(context: Context?) {
        JCActivity.launcher.launch(context ?: return)
    }
}
