package unnamed

import android.Manifest
import android.content.Context
import android.content.SharedPreferences

/** The app's "started" mark (set by the Start button) and the permissions asked at start. */
object StartupConfig {

    private val prefs: SharedPreferences
        get() = AppContext.context.getSharedPreferences("startup", Context.MODE_PRIVATE)

    @JvmStatic
    fun markStarted() {
        prefs.edit().putBoolean("started", true).apply()
    }

    /** Once marked, later launches go past the terms page. */
    @JvmStatic
    fun isStarted(): Boolean = prefs.getBoolean("started", false)

    @JvmStatic
    fun requiredPermissions(): Array<String> = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
}
