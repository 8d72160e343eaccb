package unnamed

import com.applovin.sdk.AppLovinSdk

/** Gets the ad SDK going while a cleaning run plays, so the result page's ads can load. */
object AdHelper {
    @JvmStatic
    fun prepare() {
        val context = AppContext.context ?: return
        if (!AppLovinSdk.getInstance(context).isInitialized()) {
            MaxAdManager.initSdkNoActivity(context)
        }
    }
}
