package unnamed

import android.content.Context

/** Loads the app's stored switches (splash ad, home cards) into the flags that the screens read. */
object ConfigLoader {
    @JvmStatic
    fun loadConfig(context: Context) {
        val prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE)
        SplashHelper.adEnabled = prefs.getBoolean("splash_ad_enabled", SplashHelper.adEnabled)
        AppFlags.hideCards = prefs.getBoolean("hide_cards", AppFlags.hideCards)
    }
}
