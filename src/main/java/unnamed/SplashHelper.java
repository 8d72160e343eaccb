package unnamed;

import android.app.Activity;

import com.garratia.MainActivity;

/** Splash screen state: resume count, the app-open ad over the splash, and moving on to the main screen. */
public final class SplashHelper {

    public static int launchCount;
    public static boolean adEnabled = true;
    public static boolean isShowingAd;
    /** What a splash ad's close continues with (set by SplashAd while its ad shows). */
    static SplashAdCallback pending;

    private SplashHelper() {}

    /** Shows the app-open ad over the splash screen when one is ready; its close calls proceed. */
    public static void showAd(Activity activity) {
        if (isShowingAd || !SplashState.isEnabled()) {
            return;
        }
        isShowingAd = true;
        isShowingAd = MaxAdManager.showAppOpenInitAd(activity, 995);
    }

    /**
     * Moves the splash screen on, so no ad is showing any more: a waiting SplashAd callback gets it,
     * else the main screen opens.
     */
    public static void proceed(Activity activity) {
        isShowingAd = false;
        SplashAdCallback callback = pending;
        pending = null;
        if (callback != null) {
            callback.onFinish();
            return;
        }
        MainActivity.launcher.launch(activity);
        activity.finish();
    }
}
