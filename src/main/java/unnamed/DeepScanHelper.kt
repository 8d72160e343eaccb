package unnamed

import android.content.Context

/**
 * Whether the big file scan also searches hidden folders and Android/ (kept in preferences).
 */
object DeepScanHelper {

    private const val PREFS = "big_file_scan"
    private const val KEY = "deep_scan"

    @JvmStatic
    fun isEnabled(context: Context): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, false)

    @JvmStatic
    fun setEnabled(context: Context, enabled: Boolean) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, enabled).apply()
    }
}
