package unnamed

import android.content.Context

/** Purchase check: no purchase exists here, so the answer is always "not premium". */
object PremiumChecker {
    @JvmStatic
    fun isPremium(context: Context): Boolean = false
}
