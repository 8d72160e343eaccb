package unnamed

import android.app.Activity

object SplashAd {

    /**
     * Shows the app-open ad when splash ads are on and one is ready; [callback] finishes when the ad
     * closes (MaxAdManager -> SplashHelper.proceed), or at once when no ad shows.
     */
    @JvmStatic
    fun show(activity: Activity, callback: SplashAdCallback, config: SplashAdConfig) {
        if (SplashHelper.adEnabled && !SplashHelper.isShowingAd && SplashState.isEnabled()) {
            SplashHelper.pending = callback
            SplashHelper.isShowingAd = true
            if (MaxAdManager.showAppOpenInitAd(activity, config.sourceType)) return
            SplashHelper.isShowingAd = false
            SplashHelper.pending = null
        }
        callback.onFinish()
    }
}
