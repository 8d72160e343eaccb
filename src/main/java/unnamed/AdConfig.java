package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

/** What the screens call for their ads; each call goes to MaxAdManager with the screen's source type. */
public class AdConfig {

    /** Country the ad SDK reported at initialization. */
    public static String countryCode = "";
    public static int interstitialShowCount;
    /** Result-page content ads are native ads (false: banners). */
    public static boolean nativeAdMode = true;
    /** Resumes (or scan progress calls) before a screen reloads its banner. */
    public static int bannerThreshold = 2;

    public static int getBannerThreshold() {
        return bannerThreshold;
    }

    public static int getBannerInterval() {
        return bannerThreshold;
    }

    public static boolean isNativeAdMode() {
        return nativeAdMode;
    }

    public static boolean isNativeMode() {
        return nativeAdMode;
    }

    /** Preloads the interstitial for this source type. */
    public static void preloadAd(Activity activity, int type) {
        if (activity == null) {
            return;
        }
        MaxAdManager.loadInitAd(activity, type);
    }

    public static void preload(Activity activity, int type) {
        preloadAd(activity, type);
    }

    public static void load(Activity activity, int type) {
        preloadAd(activity, type);
    }

    /** Shows the loaded interstitial; false when none was ready (a load is started then). */
    public static boolean showInterstitialAd(Activity activity, int type) {
        if (activity == null) {
            return false;
        }
        return MaxAdManager.showInitAd(activity, type);
    }

    public static boolean showInterstitial(Activity activity, int type) {
        return showInterstitialAd(activity, type);
    }

    public static void loadBannerAd(Activity activity, FrameLayout container, int type) {
        if (activity == null || container == null) {
            return;
        }
        MaxAdManager.loadDefaultBanner(activity, container, type);
    }

    public static void loadBanner(Activity activity, FrameLayout container, int type) {
        loadBannerAd(activity, container, type);
    }

    public static void showBanner(Activity activity, FrameLayout container, int type) {
        loadBannerAd(activity, container, type);
    }

    /** Destroys the banners this screen loaded. */
    public static void releaseBanner(Activity activity, int type) {
        if (activity == null) {
            return;
        }
        BannerAdLoader.destroy(activity);
    }

    public static void hideBanner(Activity activity, int type) {
        releaseBanner(activity, type);
    }

    /** The result page's content ad: a native ad, or a banner when native mode is off. */
    public static void loadContentAd(Activity activity, FrameLayout container, int type) {
        if (activity == null || container == null) {
            return;
        }
        if (nativeAdMode) {
            MaxAdManager.loadNativeAdWithBannerKey(activity, container, type);
        } else {
            MaxAdManager.loadDefaultBanner(activity, container, type);
        }
    }

    public static void showNativeAd(Activity activity, FrameLayout container, int type) {
        loadContentAd(activity, container, type);
    }

    public static void show(Activity activity, FrameLayout container, int type) {
        loadContentAd(activity, container, type);
    }

    /** Starts a rewarded load whose events reach the callback. */
    public static void loadRewardedAd(Activity activity, String source, RewardCallback callback) {
        MaxAdManager.showRewardedAd(activity, source, callback);
    }
}
