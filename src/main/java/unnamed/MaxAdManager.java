/*
 * Loads, shows and reports AppLovin MAX ads: an SDK start-up pair, two interstitial slots, an
 * app-open ad, banners, native ads and rewarded ads. Every load method first checks that the SDK
 * is initialized. If it isn't, the method starts initialization and returns without loading, so
 * the caller must ask again later. The static fields hold one reusable interstitial wrapper per
 * slot, the app-open manager and the last interstitial unit key. Each load stamps a session id and
 * a source label on every analytics event its callbacks send, so one load's events can be grouped
 * together. When splash mode is on, the app-open interstitial's hide and display-failure callbacks
 * also move the splash screen forward.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.easy.cleaner.file.tools.R;
import com.facebook.ads.AdSettings;
import com.garratia.BFCActivity;
import com.garratia.CA;
import com.garratia.PSActivity;
import com.garratia.SplashActivity;

/**
 * AppLovin MAX 广告管理器
 * 统一管理 App 广告的加载与回调。
 */
public class MaxAdManager {

    /**
     * Gates only the building of diagnostic strings in the callbacks below; ad behaviour is the
     * same whether it is true or false.
     */
    public static boolean debugEnabled;

    /**
     * Interstitial unit key used by the previous loadInitAd call; empty until the first call
     * stores one.
     */
    public static String lastSdkKey = "";

    /**
     * Interstitial wrapper shared by every loadInitAd and showInitAd call, created on first load
     * and reused afterwards.
     */
    public static InitInterstitialAd initAd;
    /**
     * Separate interstitial wrapper for the app-open interstitial slot, so it never shares state
     * with initAd.
     */
    public static InitInterstitialAd appOpenInitAd;
    /**
     * App-open ad manager, created once by loadAppOpenAd with the context of that first call and
     * kept for the process.
     */
    public static AppOpenAdManager appOpenAd;

    /**
     * Chooses the ad unit that loadNativeAdWithBannerKey hands to loadNativeAd. Any one of the
     * four restriction flags, the threshold gate or the source checker selects the alternate unit;
     * only when all are false is the primary unit returned. The || short-circuits, so later checks
     * are not evaluated once an earlier one is true.
     */
    public static String getBannerKey() {
        if (AdFlags.primaryRestricted || AdFlags.secondaryRestricted || AdFlags.tertiaryRestricted
                || AdFlags.quaternaryRestricted) {
            return "YOUR_ALT_NATIVE_AD_UNIT_ID";
        }
        if (AdxReportGate.isAdxThresholdExceeded()) {
            return "YOUR_ALT_NATIVE_AD_UNIT_ID";
        }
        if (AdSourceChecker.shouldUseAltKey()) {
            return "YOUR_ALT_NATIVE_AD_UNIT_ID";
        } else {
            return "YOUR_NATIVE_AD_UNIT_ID";
        }
    }

    /**
     * Same three-stage choice as getBannerKey, but for interstitial units; loadInitAd compares its
     * result with lastSdkKey to decide whether the wrapper must reload.
     */
    public static String getInterstitialKey() {
        if (AdFlags.primaryRestricted || AdFlags.secondaryRestricted || AdFlags.tertiaryRestricted
                || AdFlags.quaternaryRestricted) {
            return "YOUR_ALT_INTERSTITIAL_AD_UNIT_ID";
        }
        if (AdxReportGate.isAdxThresholdExceeded()) {
            return "YOUR_ALT_INTERSTITIAL_AD_UNIT_ID";
        }
        if (AdSourceChecker.shouldUseAltKey()) {
            return "YOUR_ALT_INTERSTITIAL_AD_UNIT_ID";
        } else {
            return "YOUR_INTERSTITIAL_AD_UNIT_ID";
        }
    }

    /**
     * Entry point for activity-driven start-up. An initialized SDK goes straight to the app-open
     * load. Otherwise that load waits in the init callback, so loadAppOpenInitAd is reached only
     * after initialization and does not bounce back into initSdkSafely.
     */
    public static void initSdk(final Activity activity, final int sourceType) {
        // Splash mode picks the app-open interstitial tied to this activity; otherwise the
        // app-open ad is loaded with the application context.
        if (AppLovinSdk.getInstance(activity).isInitialized()) {
            if (SplashState.isEnabled()) {
                MaxAdManager.loadAppOpenInitAd(activity, sourceType);
            } else {
                MaxAdManager.loadAppOpenAd(AppContext.application);
            }
            return;
        }
        // The data-processing options and the "max" mediation provider are set before
        // initializeSdk, so they are in place when the SDK starts.
        AdSettings.setDataProcessingOptions(new String[0]);
        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "AppLovinSdk onSdkInitialized configuration=" + configuration.getCountryCode();
                }
                // The country code from the SDK configuration is stored first, because the
                // Max_SdkInit_Finish event below reports it.
                AdConfig.countryCode = configuration.getCountryCode();
                AdInitHelper.onSdkInitialized();
                if (SplashState.isEnabled()) {
                    MaxAdManager.loadAppOpenInitAd(activity, sourceType);
                } else {
                    MaxAdManager.loadAppOpenAd(AppContext.application);
                }
                AnalyticsEvents.trackEventByCategory(activity, "Max_SdkInit_Finish", AdConfig.countryCode, AnalyticsEvents.categoryEvent);
                AnalyticsEvents.trackEventByCategory(activity, "GetReferrerInfo", ReferrerInfo.referrer, AnalyticsEvents.categoryEvent);
                AdStatsReporter.onSdkInitialized(activity);
            }
        });
    }

    /**
     * Start-up used when no activity is at hand, such as by loadBannerAd and loadNativeAd. Unlike
     * initSdk, it never loads the app-open interstitial. It loads the app-open ad at most on the
     * first-ever load.
     */
    public static void initSdkNoActivity(final Context context) {
        AdSettings.setDataProcessingOptions(new String[0]);
        AppLovinSdk.getInstance(context).setMediationProvider("max");
        AppLovinSdk.initializeSdk(context, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "AppLovinSdk onSdkInitialized configuration=" + configuration.getCountryCode();
                }
                AdConfig.countryCode = configuration.getCountryCode();
                AdInitHelper.onSdkInitialized();
                // Runs only while no first-load time is stored. Saving the time afterwards, even
                // when splash mode skipped the load, stops later initializations from entering
                // this branch again.
                if (AdFlags.isAppOpenEnabled() && AdTimeUtil.getFirstLoadTime() == 0L) {
                    if (!SplashState.isEnabled()) {
                        MaxAdManager.loadAppOpenAd(AppContext.application);
                    }
                    AdTimeUtil.saveFirstLoadTime();
                }
                AnalyticsEvents.trackEventByCategory(context, "Max_SdkInit_Finish", AdConfig.countryCode, AnalyticsEvents.categoryEvent);
                AnalyticsEvents.trackEventByCategory(context, "GetReferrerInfo", ReferrerInfo.referrer, AnalyticsEvents.categoryEvent);
                AdStatsReporter.onSdkInitialized(context);
            }
        });
    }

    /**
     * Wraps initSdk so an exception thrown while it runs is reported as an analytics event with
     * its message rather than reaching the caller.
     */
    public static void initSdkSafely(Activity activity, int sourceType) {
        try {
            MaxAdManager.initSdk(activity, sourceType);
        } catch (Exception e) {
            AnalyticsEvents.trackEventByCategory(AppContext.application, "Exception_Max_onActivityCreate", e.getMessage(), AnalyticsEvents.categoryEvent);
        }
    }

    /**
     * Loads the splash-style app-open interstitial into the shared appOpenInitAd. Every call
     * replaces the listener, so callbacks report against the latest activity, sourceType and
     * session id.
     */
    public static void loadAppOpenInitAd(final Activity activity, final int sourceType) {
        if (!AppLovinSdk.getInstance(activity).isInitialized()) {
            initSdkSafely(activity, sourceType);
            return;
        }
        // Only 995 and 996 have labels here; any other value is reported as "noSet" but still
        // loads the same unit.
        final String source = sourceType == 995 ? "AppOpen_Background"
                : sourceType == 996 ? "AppOpen_Start" : "noSet";
        // Session id groups this load's events, e.g. token "u1" at 1234 ms gives "u1_1234"; a
        // later load gets a new id.
        final String sessionId = AnalyticsEvents.userToken + "_" + System.currentTimeMillis();
        if (debugEnabled) {
            String log = "loadAppOpenInitAd source=" + source;
        }
        if (appOpenInitAd == null) {
            appOpenInitAd = new InitInterstitialAd();
        }
        appOpenInitAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onAppOpenInitAdLoaded ad=" + ad.getAdUnitId() +
                            " networkName=" + ad.getNetworkName() + " revenue=" + ad.getRevenue() + " getRevenuePrecision=" + ad.getRevenuePrecision();
                }
                AnalyticsEvents.trackAdWithoutError(activity, "AD_onLoaded_Interstitial", source, sessionId, ad, "Interstitial");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onAppOpenInitAdLoadFailed ad=" + adUnitId + " error=" + error.getMessage() +
                            " code=" + error.getCode() + " getWaterfall=" + error.getWaterfall();
                }
                String msg = error != null ? error.getMessage() : "";
                AnalyticsEvents.trackAd(activity, "AD_LoadFail_Interstitial", source, sessionId, null, "Interstitial", msg);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onAppOpenInitAdDisplayed ad=" + ad.getAdUnitId();
                }
                AnalyticsEvents.trackAdWithoutError(activity, "AD_Show_Interstitial", source, sessionId, ad, "Interstitial");

                // Every displayed interstitial from this slot raises the shared show count and
                // notifies the stats reporter and the event tracker.
                AdConfig.interstitialShowCount++;
                AdStatsReporter.onInterstitialShown(activity);
                AdEventTracker.track(activity, "AD_Show_Interstitial");
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onInitAdDisplayFailed ad=" + ad.getAdUnitId();
                }
                String msg = error != null ? error.getMessage() : "";
                AnalyticsEvents.trackAd(activity, "AD_DisplayFail_Interstitial", source, sessionId, null, "Interstitial", msg);
                // Without this, a splash screen whose interstitial failed to display would have no
                // hide callback to move it on.
                if (SplashState.isEnabled() && activity != null && (activity instanceof SplashActivity)) {
                    SplashHelper.proceed(activity);
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onAppOpenInitAdHidden ad=" + ad.getAdUnitId() + " mSource=" + source + " type=" + sourceType + " activity=" + activity.toString();
                }
                AnalyticsEvents.trackAdWithoutError(activity, "AD_Close_Interstitial", source, sessionId, ad, "Interstitial");
                // Outside splash mode, closing the ad only records the close event.
                if (!SplashState.isEnabled()) {
                    return;
                }
                // SplashActivity and sourceTypes 995 or 996 advance the splash flow. Any other
                // activity with another sourceType only clears isShowingAd. For example, type 995
                // from a non-splash activity still calls proceed.
                if (activity instanceof SplashActivity) {
                    SplashHelper.proceed(activity);
                    SplashHelper.isShowingAd = false;
                } else if (995 != sourceType && 996 != sourceType) {
                    SplashHelper.isShowingAd = false;
                } else {
                    SplashHelper.proceed(activity);
                    SplashHelper.isShowingAd = false;
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onAppOpenInitAdClicked ad=" + ad.getAdUnitId();
                }
                AnalyticsEvents.trackAdWithoutError(activity, "AD_Click_Interstitial", source, sessionId, ad, "Interstitial");
                // Clicks also pass the serving network's name to the threshold gate, which
                // getBannerKey and getInterstitialKey consult when choosing units.
                AdxReportGate.trackAdapter(ad.getNetworkName(), "Interstitial");
            }
        });
        // The false third argument is the reload flag that loadInitAd computes from key changes;
        // this slot always passes false.
        appOpenInitAd.loadAd("YOUR_APP_OPEN_INTERSTITIAL_AD_UNIT_ID", activity, false);
    }

    /**
     * Returns false and starts a load when the slot was never created. Otherwise it returns
     * whatever the wrapper's show reports.
     */
    public static boolean showAppOpenInitAd(Activity activity, int sourceType) {
        if (debugEnabled) {
            String log = "showAppOpenInitAd type=" + sourceType;
        }
        if (appOpenInitAd == null) {
            if (debugEnabled) {
                String log = "showAppOpenInitAd 进入load插屏逻辑 type=" + sourceType;
            }
            loadAppOpenInitAd(activity, sourceType);
            return false;
        }
        // A finishing activity only adds a diagnostic string; the show is still attempted.
        if (activity != null && activity.isFinishing() && debugEnabled) {
            String log = "showAppOpenInitAd 但是activity已经被销毁 强行展示 type=" + sourceType;
        }
        return appOpenInitAd.show();
    }

    /**
     * False before the first load, otherwise the wrapper's own readiness.
     */
    public static boolean isAppOpenInitReady() {
        if (appOpenInitAd == null) {
            return false;
        }
        boolean result = appOpenInitAd.isReady();
        if (debugEnabled) {
            String log = "isAppOpenInitReady result=" + result;
        }
        return result;
    }

    /**
     * Loads the app-open ad once per ready cycle. While an ad is already ready, the call returns
     * without replacing the listener or reloading.
     */
    public static void loadAppOpenAd(Context context) {
        if (TextUtils.isEmpty("YOUR_APP_OPEN_AD_UNIT_ID")) {
            return;
        }
        if (isAppOpenReady()) {
            return;
        }
        // The manager is built with the first context passed in. Later calls reuse it, so a
        // different context does not replace it.
        if (appOpenAd == null) {
            appOpenAd = new AppOpenAdManager(context, "YOUR_APP_OPEN_AD_UNIT_ID");
        }
        // The new listener is installed before loadAd, so this load's events carry this session
        // id; the fixed source label is "appOpen".
        final String sessionId = AnalyticsEvents.userToken + "_" + System.currentTimeMillis();
        appOpenAd.setExternalListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                AnalyticsEvents.trackAdWithoutError(context, "AD_onLoaded_AppOpen", "appOpen", sessionId, ad, "AppOpen");
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                AnalyticsEvents.trackAdWithoutError(context, "AD_Show_AppOpen", "appOpen", sessionId, ad, "AppOpen");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                AnalyticsEvents.trackAdWithoutError(context, "AD_Close_AppOpen", "appOpen", sessionId, ad, "AppOpen");
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                AnalyticsEvents.trackAdWithoutError(context, "AD_Click_AppOpen", "appOpen", sessionId, ad, "AppOpen");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                String msg = error != null ? error.getMessage() : "";
                AnalyticsEvents.trackAd(context, "AD_LoadFail_AppOpen", "appOpen", sessionId, null, "AppOpen", msg);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                String msg = error != null ? error.getMessage() : "";
                AnalyticsEvents.trackAd(context, "AD_DisplayFail_AppOpen", "appOpen", sessionId, null, "AppOpen", msg);
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }
        });
        appOpenAd.loadAd();
    }

    /**
     * False until loadAppOpenAd has created the manager.
     */
    public static boolean isAppOpenReady() {
        if (appOpenAd == null) {
            return false;
        }
        boolean result = appOpenAd.isAdReady();
        if (debugEnabled) {
            String log = "isAppOpenReady result=" + result;
        }
        return result;
    }

    /**
     * Delegates to showAdIfReady, so a true result means the call itself put the ad on screen. It
     * is a show request, not a side-effect-free query.
     */
    public static boolean isAppOpenAdShowable() {
        if (appOpenAd == null) {
            return false;
        }
        return appOpenAd.showAdIfReady();
    }

    /**
     * Loads a banner into frameLayout through a fresh BannerAdLoader for each call. If the SDK is
     * not initialized, the call only starts initSdkNoActivity and returns, so no banner appears
     * from this call.
     */
    public static void loadBannerAd(final Activity activity, FrameLayout frameLayout, int sourceType, String adUnitId, int colorResId) {
        if (!AppLovinSdk.getInstance(activity).isInitialized()) {
            initSdkNoActivity(activity);
            return;
        }
        final String source;
        // Maps sourceType to a label: 1, 13, 21 and 999 are checked first, then 8–10 and 16–19
        // through the nested switches. For example, 17 misses the four ifs and the outer cases,
        // then the inner case gives "CpuCooler". Values like 12 end as "noSet".
        if (sourceType != 1) {
            if (sourceType != 13) {
                if (sourceType != 21) {
                    if (sourceType != 999) {
                        switch (sourceType) {
                            case 8:
                                source = "SecurityScan";
                                break;
                            case 9:
                                source = "VideoClean";
                                break;
                            case 10:
                                source = "WhatsappClean";
                                break;
                            default:
                                switch (sourceType) {
                                    case 16:
                                        source = "BatterySave";
                                        break;
                                    case 17:
                                        source = "CpuCooler";
                                        break;
                                    case 18:
                                        source = "home";
                                        break;
                                    case 19:
                                        source = "Image";
                                        break;
                                    default:
                                        source = "noSet";
                                        break;
                                }
                                break;
                        }
                    } else {
                        source = "JunkClean";
                    }
                } else {
                    source = "Clipboard";
                }
            } else {
                source = "BigFile";
            }
        } else {
            source = "PhoneBoost";
        }


        // One session id per banner load ties its load, show and click events together.
        final String sessionId = AnalyticsEvents.userToken + "_" + System.currentTimeMillis();
        if (debugEnabled) {
            String log = "loadBannerAd source=" + source;
        }
        new BannerAdLoader().loadBanner(activity, frameLayout, adUnitId, colorResId, new MaxAdViewAdListener() {

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "banner onAdDisplayed ad=" + ad.getAdUnitId() +
                            " networkName=" + ad.getNetworkName() + " revenue=" + ad.getRevenue() + " getRevenuePrecision=" + ad.getRevenuePrecision();
                }
                AnalyticsEvents.trackAdWithoutError(activity, "AD_Show_Banner", source, sessionId, ad, "Banner");
            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onBannerAdClicked ad=" + ad.getAdUnitId();
                }
                AnalyticsEvents.trackAdWithoutError(activity, "AD_Click_Banner", source, sessionId, ad, "Banner");
                // A click on a banner shown in CA or PSActivity also closes that activity.
                if (activity != null && ((activity instanceof CA) || (activity instanceof PSActivity))) {
                    activity.finish();
                }

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onBannerAdLoadFailed ad=" + adUnitId + " maxError=" + error.getMessage() +
                            " code=" + error.getCode() + " getWaterfall=" + error.getWaterfall();
                }
                String msg = error != null ? error.getMessage() : "";
                AnalyticsEvents.trackAd(activity, "AD_LoadFail_Banner", source, sessionId, null, "Banner", msg);
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onBannerAdLoaded ad=" + ad.getAdUnitId() +
                            " networkName=" + ad.getNetworkName() + " revenue=" + ad.getRevenue() + " getRevenuePrecision=" + ad.getRevenuePrecision();
                }
                AnalyticsEvents.trackAdWithoutError(activity, "AD_onLoaded_Banner", source, sessionId, ad, "Banner");
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                String msg = error != null ? error.getMessage() : "";
                AnalyticsEvents.trackAd(activity, "AD_DisplayFail_Banner", source, sessionId, null, "Banner", msg);
            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }
        });
    }

    /**
     * Banner with the default unit and a transparent background colour resource, for callers that
     * need no custom unit.
     */
    public static void loadDefaultBanner(Activity activity, FrameLayout frameLayout, int sourceType) {
        loadBannerAd(activity, frameLayout, sourceType, "YOUR_BANNER_AD_UNIT_ID", R.color.color_bg_transparent);
    }

    /**
     * Loads the general interstitial into the shared initAd, with a source label for analytics.
     * This label table differs from the banner one: 12 maps to "AppManager", and 18 has no case,
     * so it becomes "noSet".
     */
    public static void loadInitAd(final Activity activity, final int sourceType) {
        if (!AppLovinSdk.getInstance(activity).isInitialized()) {
            initSdkSafely(activity, sourceType);
            return;
        }
        final String source;
        switch (sourceType) {
            case 12:
                source = "AppManager";
                break;
            case 1:
                source = "PhoneBoost";
                break;
            case 13:
                source = "BigFile";
                break;
            case 16:
                source = "BatterySave";
                break;
            case 17:
                source = "CpuCooler";
                break;
            case 19:
                source = "Image";
                break;
            case 9:
                source = "VideoClean";
                break;
            case 10:
                source = "WhatsappClean";
                break;
            case 8:
                source = "SecurityScan";
                break;
            case 999:
                source = "JunkClean";
                break;
            case 21:
                source = "Clipboard";
                break;
            default:
                source = "noSet";
                break;
        }
        final String sessionId = AnalyticsEvents.userToken + "_" + System.currentTimeMillis();
        if (debugEnabled) {
            String log = "loadInitAd source=" + source;
        }
        // Created once and reused; the listener set below replaces the previous call's listener.
        if (initAd == null) {
            initAd = new InitInterstitialAd();
        }
        initAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onInitAdLoaded ad=" + ad.getAdUnitId() +
                            " networkName=" + ad.getNetworkName() + " revenue=" + ad.getRevenue() + " getRevenuePrecision=" + ad.getRevenuePrecision();
                }
                AnalyticsEvents.trackAdWithoutError(activity, "AD_onLoaded_Interstitial", source, sessionId, ad, "Interstitial");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onInitAdLoadFailed ad=" + adUnitId + " error=" + error.getMessage() +
                            " code=" + error.getCode() + " getWaterfall=" + error.getWaterfall();
                }
                String msg = error != null ? error.getMessage() : "";
                AnalyticsEvents.trackAd(activity, "AD_LoadFail_Interstitial", source, sessionId, null, "Interstitial", msg);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onInitAdDisplayed ad=" + ad.getAdUnitId();
                }
                AnalyticsEvents.trackAdWithoutError(activity, "AD_Show_Interstitial", source, sessionId, ad, "Interstitial");
                AdConfig.interstitialShowCount++;
                AdStatsReporter.onInterstitialShown(activity);
                AdEventTracker.track(activity, "AD_Show_Interstitial");
                if ("appOpen".equals(source)) {
                    SplashState.markShown();
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onInitAdDisplayFailed ad=" + ad.getAdUnitId();
                }
                String msg = error != null ? error.getMessage() : "";
                AnalyticsEvents.trackAd(activity, "AD_DisplayFail_Interstitial", source, sessionId, null, "Interstitial", msg);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onInitAdHidden ad=" + ad.getAdUnitId() + " mSource=" + source + " type=" + sourceType + " activity=" + activity.toString();
                }
                AnalyticsEvents.trackAdWithoutError(activity, "AD_Close_Interstitial", source, sessionId, ad, "Interstitial");
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onInitAdClicked ad=" + ad.getAdUnitId();
                }
                AnalyticsEvents.trackAdWithoutError(activity, "AD_Click_Interstitial", source, sessionId, ad, "Interstitial");
                AdxReportGate.trackAdapter(ad.getNetworkName(), "Interstitial");
            }
        });
        // The key is read fresh on each call, so a change in restriction flags or gates between
        // loads switches the unit.
        String interstitialKey = getInterstitialKey();
        // Reload flag is set only when the ad unit key changed since the previous load
        boolean unitChanged = true;
        // First call: lastSdkKey is empty, so the key is stored and the flag stays false. Same key
        // again also gives false. A switch from primary to alternate stores the new key and passes
        // true, and switching back passes true once more.
        if (!TextUtils.isEmpty(lastSdkKey)) {
            if (interstitialKey.equals(lastSdkKey)) {
                unitChanged = false;
            } else {
                lastSdkKey = interstitialKey;
            }
        } else {
            lastSdkKey = interstitialKey;
            unitChanged = false;
        }
        initAd.loadAd(interstitialKey, activity, unitChanged);
    }

    /**
     * Mirrors showAppOpenInitAd for the general slot: it returns false after starting a load when
     * initAd does not exist, or else returns the wrapper's show result.
     */
    public static boolean showInitAd(Activity activity, int sourceType) {
        if (debugEnabled) {
            String log = "showInitAd type=" + sourceType;
        }
        if (initAd == null) {
            if (debugEnabled) {
                String log = "showInitAd然而却进入load插屏逻辑 type=" + sourceType;
            }
            loadInitAd(activity, sourceType);
            return false;
        }
        if (activity != null && activity.isFinishing() && debugEnabled) {
            String log = "showInitAd 但是activity已经被销毁 强行展示 type=" + sourceType;
        }
        return initAd.show();
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Native ad whose unit comes from getBannerKey, so the restriction and threshold checks decide
     * between primary and alternate units.
     */
    public static void loadNativeAdWithBannerKey(Activity activity, FrameLayout frameLayout, int sourceType) {
        loadNativeAd(activity, frameLayout, sourceType, MaxAdManager.getBannerKey());
    }

    /**
     * Same call as loadNativeAdWithBannerKey: identical arguments and the same getBannerKey unit.
     */
    public static void loadNativeAdWithBannerKeyAlt(Activity activity, FrameLayout frameLayout, int sourceType) {
        loadNativeAd(activity, frameLayout, sourceType, MaxAdManager.getBannerKey());
    }

    /**
     * Loads a native ad into frameLayout through a fresh NativeAdLoader. The source table matches
     * loadBannerAd, and an uninitialized SDK again means a start-up call with no ad.
     */
    public static void loadNativeAd(final Activity activity, FrameLayout frameLayout, final int sourceType, String adUnitId) {
        if (!AppLovinSdk.getInstance(activity).isInitialized()) {
            initSdkNoActivity(activity);
            return;
        }
        final String source;
        if (sourceType != 1) {
            if (sourceType != 13) {
                if (sourceType != 21) {
                    if (sourceType != 999) {
                        switch (sourceType) {
                            case 8:
                                source = "SecurityScan";
                                break;
                            case 9:
                                source = "VideoClean";
                                break;
                            case 10:
                                source = "WhatsappClean";
                                break;
                            default:
                                switch (sourceType) {
                                    case 16:
                                        source = "BatterySave";
                                        break;
                                    case 17:
                                        source = "CpuCooler";
                                        break;
                                    case 18:
                                        source = "home";
                                        break;
                                    case 19:
                                        source = "Image";
                                        break;
                                    default:
                                        source = "noSet";
                                        break;
                                }
                                break;
                        }
                    } else {
                        source = "JunkClean";
                    }
                } else {
                    source = "Clipboard";
                }
            } else {
                source = "BigFile";
            }
        } else {
            source = "PhoneBoost";
        }
        final String sessionId = AnalyticsEvents.userToken + "_" + System.currentTimeMillis();
        if (debugEnabled) {
            String log = "loadNativeAd source=" + source;
        }
        new NativeAdLoader().loadNativeAd(activity, frameLayout, adUnitId, new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onNativeAdLoaded ad=" + ad.getAdUnitId() +
                            " networkName=" + ad.getNetworkName() + " revenue=" + ad.getRevenue() + " getRevenuePrecision=" + ad.getRevenuePrecision() + " type=" + sourceType;
                }
                // Each loaded native view gets 6 dp padding on all sides and a 126 dp height,
                // whatever sourceType it has.
                int px = DpUtil.dpToPx(activity, 6);
                nativeAdView.setPadding(px, px, px, px);
                // sourceType 18 always records its show event at once and never goes through
                // NativeAdCache.
                if (18 == sourceType) {
                    AnalyticsEvents.trackAdWithoutError(activity, "AD_Show_Native", source, sessionId, ad, "NativeSmall");
                    ViewGroup.LayoutParams params = nativeAdView.getLayoutParams();
                    params.height = DpUtil.dpToPx(activity, 126);
                    if (MaxAdManager.isDebugEnabled()) {
                        String log = "onNativeAdLoaded callback2....height=" + params.height;
                    }
                } else {
                    // While caching is active the show event is deferred with the ad and its source
                    if (!NativeAdCache.shouldCache()) {
                        AnalyticsEvents.trackAdWithoutError(activity, "AD_Show_Native", source, sessionId, ad, "NativeSmall");
                    } else {
                        // The cache holds only one ad, one source and one session id, so a later
                        // cached load overwrites an earlier one that was not yet reported.
                        NativeAdCache.cachedAd = ad;
                        NativeAdCache.cachedSource = source;
                        NativeAdCache.cachedSessionId = sessionId;
                    }
                    ViewGroup.LayoutParams params = nativeAdView.getLayoutParams();
                    params.height = DpUtil.dpToPx(activity, 126);
                }
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onNativeAdLoadFailed ad=" + adUnitId + " errorMsg=" + error.getMessage() +
                            " code=" + error.getCode() + " getWaterfall=" + error.getWaterfall();
                }
                String msg = error != null ? error.getMessage() : "";
                AnalyticsEvents.trackAd(activity, "AD_LoadFail_Native", source, sessionId, null, "NativeSmall", msg);
                // A failed load empties the cache, so a show event waiting from an earlier load is
                // dropped.
                NativeAdCache.clear();
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onNativeAdClicked ad=" + ad.getAdUnitId();
                }
                AnalyticsEvents.trackAdWithoutError(activity, "AD_Click_Native", source, sessionId, ad, "NativeSmall");
                // A click also empties the cache, after the click event is sent under this load's
                // session id.
                NativeAdCache.clear();
                AdxReportGate.trackAdapter(ad.getNetworkName(), "NativeSmall");
            }
        });
    }

    /**
     * Starts a load through the RewardedAdManager singleton, with a listener for this request; it
     * does not itself show the ad. A load or display failure reaches neither the analytics nor
     * rewardCallback.
     */
    public static void showRewardedAd(Activity activity, String source, RewardCallback rewardCallback) {
        final String sessionId = AnalyticsEvents.userToken + "_" + System.currentTimeMillis();
        RewardedAdManager.getInstance().loadAd(activity, new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (activity != null) {
                    AnalyticsEvents.trackAdWithoutError(activity, "AD_onLoaded_Reward", source, sessionId, ad, "Reward");
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (activity != null) {
                    AnalyticsEvents.trackAdWithoutError(activity, "AD_Show_Reward", source, sessionId, ad, "Reward");
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // The close event and onClosed run only while the activity is alive. A finishing
                // activity gets neither, even if the user watched the ad.
                if (activity != null && !activity.isFinishing()) {
                    AnalyticsEvents.trackAdWithoutError(activity, "AD_Close_Reward", source, sessionId, ad, "Reward");
                    if (rewardCallback != null) {
                        rewardCallback.onClosed();
                    }
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward maxReward) {
                // The reward callback has the same liveness guard. On a finishing activity the
                // reward goes unrecorded, and showRewardAdWithDialog's stored flag is not set.
                if (activity != null && !activity.isFinishing()) {
                    AnalyticsEvents.trackAdWithoutError(activity, "AD_Get_Reward", source, sessionId, ad, "Reward");
                    if (rewardCallback != null) {
                        rewardCallback.onRewarded();
                    }
                }
            }

            @Override
            public void onRewardedVideoStarted(MaxAd maxAd) {

            }

            @Override
            public void onRewardedVideoCompleted(MaxAd maxAd) {

            }

        });
    }

    /**
     * Records the reward click first, then splits on readiness. A ready ad is shown only after the
     * user confirms the reward_tips dialog; otherwise a load begins with a callback that acts when
     * that ad closes.
     */
    public static void showRewardAdWithDialog(final Activity activity, final String source) {
        AnalyticsEvents.trackRewardClick(activity, source);
        // On this path no new callback is attached; whatever listener was given when the ad loaded
        // handles its events.
        if (RewardedAdManager.getInstance().isReady()) {
            DialogHelper.showConfirm(activity, R.string.reward_tips, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RewardedAdManager.getInstance().show();
                }
            });
            return;
        }
        // The toast tells the user the ad is loading, because the ad is not yet ready; the result
        // arrives only through the callback below.
        Toast.makeText(activity, R.string.reward_is_loading, Toast.LENGTH_SHORT).show();
        AdConfig.loadRewardedAd(activity, source, new RewardCallback() {
            @Override
            public void onRewarded() {
                RewardStore.setRewarded(activity, true);
            }

            @Override
            public void onClosed() {
                // Reads the stored flag, not a value held in memory. A reward stored earlier
                // therefore still counts here, and this callback never clears it.
                if (RewardStore.isRewarded(activity)) {
                    if (activity != null) {
                        activity.finish();
                    }

                    // The launcher is called after finish(); finish() only asks for the activity
                    // to close, so the activity is still passed to launchIfPermitted.
                    BFCActivity.launcher.launchIfPermitted(activity);
                } else {
                    Toast.makeText(activity, R.string.reward_tips_error, Toast.LENGTH_LONG).show();
                }

            }
        });
    }
}
