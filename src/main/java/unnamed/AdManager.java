package unnamed;

import android.app.Activity;

/** AdConfig under the name the big file and video cleaners use. */
public final class AdManager extends AdConfig {

    public static void destroyBanner(Activity activity, int type) {
        releaseBanner(activity, type);
    }

    public static void destroyAd(Activity activity, int type) {
        releaseBanner(activity, type);
    }
}
