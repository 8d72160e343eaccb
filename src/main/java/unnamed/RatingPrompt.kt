package unnamed

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.garratia.TempActivity

/** Counts main screen opens and, from the third on, shows the rate page once. */
object RatingPrompt {

    private const val OPENS_BEFORE_PROMPT = 3

    private val prefs: SharedPreferences
        get() = AppContext.context.getSharedPreferences("rating_prompt", Context.MODE_PRIVATE)

    @JvmStatic
    fun schedule(activity: Activity) {
        prefs.edit().putInt("opens", prefs.getInt("opens", 0) + 1).apply()
    }

    @JvmStatic
    fun showIfDue(activity: Activity) {
        if (prefs.getBoolean("shown", false) || prefs.getInt("opens", 0) < OPENS_BEFORE_PROMPT) return
        prefs.edit().putBoolean("shown", true).apply()
        TempActivity.showPage(activity, 4)
    }
}
