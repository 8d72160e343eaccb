package unnamed

import android.os.Bundle
import com.garratia.base.BaseActivity
import com.garratia.splash.SplashTermsFragment

/** SplashActivity's screen: the terms page until Start was pressed once, afterwards the splash ad and the main screen. */
class SplashComponent(component: BaseActivity) : BaseComponent(component) {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = hostActivity()
        if (!StartupConfig.isStarted()) {
            if (savedInstanceState == null) {
                activity.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, SplashTermsFragment())
                    .commit()
            }
            return
        }
        SplashAd.show(activity, object : SplashAdCallback {
            override fun onFinish() {
                SplashHelper.proceed(activity)
            }
        }, SplashAdConfig)
    }
}
