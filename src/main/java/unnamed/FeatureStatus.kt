package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * Which features the user has used, by feature id (the task/page numbers: 1 boost, 8 safe scan, 9 video,
 * 10 WhatsApp, 12 app manager, 13 large files, 16 battery, 19 images), kept across restarts.
 */
object FeatureStatus {

    private val prefs: SharedPreferences
        get() = AppContext.context.getSharedPreferences("feature_status", Context.MODE_PRIVATE)

    @JvmStatic
    fun markUsed(type: Int) {
        prefs.edit().putBoolean("used_$type", true).apply()
    }

    @JvmStatic
    fun isUsed(type: Int): Boolean = prefs.getBoolean("used_$type", false)

    val imageDone: Boolean get() = isUsed(19)
    val videoDone: Boolean get() = isUsed(9)
    /** The recovery button opens the image cleaner (19) as well. */
    val recoveryDone: Boolean get() = isUsed(19)
    val appManagerDone: Boolean get() = isUsed(12)
    val largeFileDone: Boolean get() = isUsed(13)
    val whatsappDone: Boolean get() = isUsed(10)
}
