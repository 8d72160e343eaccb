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

    public static boolean debugEnabled;

    /**
     * This holds the last interstitial unit passed to loadInitAd and stays empty until the first
     * such load.
     */
    public static String lastSdkKey = "";

    public static InitInterstitialAd initAd;
    /**
     * This is kept separate from initAd, so app-open and feature interstitials each have their own
     * listener and state.
     */
    public static InitInterstitialAd appOpenInitAd;
    public static AppOpenAdManager appOpenAd;

    public static String getBannerKey() {
        // The checks run in a fixed order. Any of the four restriction flags, the report gate or
        // the source check selects the alternate unit, and the primary unit is returned only when
        // none of them trips. Keep this in step with getInterstitialKey, which applies the same
        // tests.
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

    public static void initSdk(final Activity activity, final int i) {
        // When the SDK is already up, the load runs at once; otherwise the same choice is made in
        // the init callback. Only the splash path uses the Activity and source type, while the
        // plain app-open ad uses the application context.
        if (AppLovinSdk.getInstance(activity).isInitialized()) {
            if (SplashState.isEnabled()) {
                MaxAdManager.loadAppOpenInitAd(activity, i);
            } else {
                MaxAdManager.loadAppOpenAd(AppContext.application);
            }
            return;
        }
        // Both settings are applied before initializeSdk so they are in place when the SDK starts.
        AdSettings.setDataProcessingOptions(new String[0]);
        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "AppLovinSdk onSdkInitialized configuration=" + configuration.getCountryCode();
                }
                // This is stored before AdInitHelper and the loads run, and it is reused as the
                // value of the init-finished event below.
                AdConfig.countryCode = configuration.getCountryCode();
                AdInitHelper.onSdkInitialized();
                if (SplashState.isEnabled()) {
                    MaxAdManager.loadAppOpenInitAd(activity, i);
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
     * Used by the banner and native loaders when the SDK is not up. It never loads the app-open
     * interstitial, and it requests the plain app-open ad at most once.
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
                // A saved first load time of zero means it was never saved. So the app-open ad is
                // requested at most once across initializations that take this path, and the time
                // is saved even when splash handling skips the load.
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
     * Any exception from initialization is reported as an analytics event with its message and
     * then swallowed, so the caller gets no sign that init failed.
     */
    public static void initSdkSafely(Activity activity, int i) {
        try {
            MaxAdManager.initSdk(activity, i);
        } catch (Exception e) {
            AnalyticsEvents.trackEventByCategory(AppContext.application, "Exception_Max_onActivityCreate", e.getMessage(), AnalyticsEvents.categoryEvent);
        }
    }

    public static void loadAppOpenInitAd(final Activity activity, final int i) {
        // Without an initialized SDK, this only starts initialization. The init callback returns
        // here only when SplashState is enabled; otherwise it loads the plain app-open ad, and no
        // app-open interstitial is requested.
        if (!AppLovinSdk.getInstance(activity).isInitialized()) {
            initSdkSafely(activity, i);
            return;
        }
        // Source 995 maps to AppOpen_Background, 996 to AppOpen_Start, and anything else to noSet.
        String str = i == 995 ? "AppOpen_Background"
                : i == 996 ? "AppOpen_Start" : "noSet";
        final String adType = str;
        // The session id is the user token, an underscore and the current epoch milliseconds.
        // Every event of this load carries it, so the events can be grouped.
        final String str2 = AnalyticsEvents.userToken + "_" + System.currentTimeMillis();
        if (debugEnabled) {
            String log = "loadAppOpenInitAd source=" + adType;
        }
        // One instance is kept across calls, and each load installs a new listener carrying this
        // call's source and session id.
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
                AnalyticsEvents.trackAdWithoutError(activity, "AD_onLoaded_Interstitial", adType, str2, ad, "Interstitial");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onAppOpenInitAdLoadFailed ad=" + adUnitId + " error=" + error.getMessage() +
                            " code=" + error.getCode() + " getWaterfall=" + error.getWaterfall();
                }
                String msg = error != null ? error.getMessage() : "";
                AnalyticsEvents.trackAd(activity, "AD_LoadFail_Interstitial", adType, str2, null, "Interstitial", msg);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onAppOpenInitAdDisplayed ad=" + ad.getAdUnitId();
                }
                AnalyticsEvents.trackAdWithoutError(activity, "AD_Show_Interstitial", adType, str2, ad, "Interstitial");

                // This shares the show counter and stats reporting with loadInitAd, so app-open
                // and feature interstitials are counted together.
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
                AnalyticsEvents.trackAd(activity, "AD_DisplayFail_Interstitial", adType, str2, null, "Interstitial", msg);
                // A failed display on the splash screen advances it, so the splash screen moves on
                // instead of waiting for a close.
                if (SplashState.isEnabled() && activity != null && (activity instanceof SplashActivity)) {
                    SplashHelper.proceed(activity);
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onAppOpenInitAdHidden ad=" + ad.getAdUnitId() + " mSource=" + adType + " type=" + i + " activity=" + activity.toString();
                }
                AnalyticsEvents.trackAdWithoutError(activity, "AD_Close_Interstitial", adType, str2, ad, "Interstitial");
                // With splash handling disabled, only the close event is reported. Otherwise the
                // splash screen, and any other screen opened with source 995 or 996, is advanced
                // before isShowingAd is cleared. Other source types only clear the flag.
                if (!SplashState.isEnabled()) {
                    return;
                }
                if (activity instanceof SplashActivity) {
                    SplashHelper.proceed(activity);
                    SplashHelper.isShowingAd = false;
                } else if (995 != i && 996 != i) {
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
                AnalyticsEvents.trackAdWithoutError(activity, "AD_Click_Interstitial", adType, str2, ad, "Interstitial");
                // The clicked network is reported to the same gate that getBannerKey and
                // getInterstitialKey consult.
                AdxReportGate.trackAdapter(ad.getNetworkName(), "Interstitial");
            }
        });
        appOpenInitAd.loadAd("YOUR_APP_OPEN_INTERSTITIAL_AD_UNIT_ID", activity, false);
    }

    /**
     * With no instance yet, this only starts a load and returns false, so the caller has to ask
     * again later. A finishing Activity does not stop the show attempt.
     */
    public static boolean showAppOpenInitAd(Activity activity, int i) {
        if (debugEnabled) {
            String log = "showAppOpenInitAd type=" + i;
        }
        if (appOpenInitAd == null) {
            if (debugEnabled) {
                String log = "showAppOpenInitAd 进入load插屏逻辑 type=" + i;
            }
            loadAppOpenInitAd(activity, i);
            return false;
        }
        if (activity != null && activity.isFinishing() && debugEnabled) {
            String log = "showAppOpenInitAd 但是activity已经被销毁 强行展示 type=" + i;
        }
        return appOpenInitAd.show();
    }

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

    public static void loadAppOpenAd(Context context) {
        if (TextUtils.isEmpty("YOUR_APP_OPEN_AD_UNIT_ID")) {
            return;
        }
        final String str;
        // Returning while an ad is ready keeps the loaded ad instead of starting another load over
        // it.
        if (isAppOpenReady()) {
            return;
        }
        // The manager keeps the context from its first creation, and later contexts only reach the
        // analytics events.
        if (appOpenAd == null) {
            appOpenAd = new AppOpenAdManager(context, "YOUR_APP_OPEN_AD_UNIT_ID");
        }
        final Context context2 = context;
        str = AnalyticsEvents.userToken + "_" + System.currentTimeMillis();
        appOpenAd.setExternalListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                AnalyticsEvents.trackAdWithoutError(context2, "AD_onLoaded_AppOpen", "appOpen", str, ad, "AppOpen");
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                AnalyticsEvents.trackAdWithoutError(context2, "AD_Show_AppOpen", "appOpen", str, ad, "AppOpen");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                AnalyticsEvents.trackAdWithoutError(context2, "AD_Close_AppOpen", "appOpen", str, ad, "AppOpen");
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                AnalyticsEvents.trackAdWithoutError(context2, "AD_Click_AppOpen", "appOpen", str, ad, "AppOpen");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                String msg = error != null ? error.getMessage() : "";
                AnalyticsEvents.trackAd(context2, "AD_LoadFail_AppOpen", "appOpen", str, null, "AppOpen", msg);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                String msg = error != null ? error.getMessage() : "";
                AnalyticsEvents.trackAd(context2, "AD_DisplayFail_AppOpen", "appOpen", str, null, "AppOpen", msg);
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }
        });
        appOpenAd.loadAd2();
    }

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

    public static boolean isAppOpenAdShowable() {
        if (appOpenAd == null) {
            return false;
        }
        return appOpenAd.showAdIfReady();
    }

    public static void loadBannerAd(final Activity activity, FrameLayout frameLayout, int i, String adUnitId, int colorResId) {
        // Without an initialized SDK, this starts initialization and returns without loading. The
        // init callback does not load banners, so the caller must call again.
        if (!AppLovinSdk.getInstance(activity).isInitialized()) {
            initSdkNoActivity(activity);
            return;
        }
        final String str;
        int sourceType = i;
        // Source types map to analytics labels: 1 PhoneBoost, 8 SecurityScan, 9 VideoClean, 10
        // WhatsappClean, 13 BigFile, 16 BatterySave, 17 CpuCooler, 18 home, 19 Image, 21
        // Clipboard, 999 JunkClean, and anything else noSet. loadNativeAd uses the same table.
        if (sourceType != 1) {
            if (sourceType != 13) {
                if (sourceType != 21) {
                    if (sourceType != 999) {
                        switch (sourceType) {
                            case 8:
                                str = "SecurityScan";
                                break;
                            case 9:
                                str = "VideoClean";
                                break;
                            case 10:
                                str = "WhatsappClean";
                                break;
                            default:
                                switch (sourceType) {
                                    case 16:
                                        str = "BatterySave";
                                        break;
                                    case 17:
                                        str = "CpuCooler";
                                        break;
                                    case 18:
                                        str = "home";
                                        break;
                                    case 19:
                                        str = "Image";
                                        break;
                                    default:
                                        str = "noSet";
                                        break;
                                }
                                break;
                        }
                    } else {
                        str = "JunkClean";
                    }
                } else {
                    str = "Clipboard";
                }
            } else {
                str = "BigFile";
            }
        } else {
            str = "PhoneBoost";
        }


        final String str2 = str;
        final String str3 = AnalyticsEvents.userToken + "_" + System.currentTimeMillis();
        if (debugEnabled) {
            String log = "loadBannerAd source=" + str2;
        }
        new BannerAdLoader().loadBanner(activity, frameLayout, adUnitId, colorResId, new MaxAdViewAdListener() {

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "banner onAdDisplayed ad=" + ad.getAdUnitId() +
                            " networkName=" + ad.getNetworkName() + " revenue=" + ad.getRevenue() + " getRevenuePrecision=" + ad.getRevenuePrecision();
                }
                AnalyticsEvents.trackAdWithoutError(activity, "AD_Show_Banner", str2, str3, ad, "Banner");
            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onBannerAdClicked ad=" + ad.getAdUnitId();
                }
                AnalyticsEvents.trackAdWithoutError(activity, "AD_Click_Banner", str2, str3, ad, "Banner");
                // A banner click closes the hosting screen when it is a CA or PSActivity; other
                // screens stay open.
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
                AnalyticsEvents.trackAd(activity, "AD_LoadFail_Banner", str2, str3, null, "Banner", msg);
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onBannerAdLoaded ad=" + ad.getAdUnitId() +
                            " networkName=" + ad.getNetworkName() + " revenue=" + ad.getRevenue() + " getRevenuePrecision=" + ad.getRevenuePrecision();
                }
                AnalyticsEvents.trackAdWithoutError(activity, "AD_onLoaded_Banner", str2, str3, ad, "Banner");
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                String msg = error != null ? error.getMessage() : "";
                AnalyticsEvents.trackAd(activity, "AD_DisplayFail_Banner", str2, str3, null, "Banner", msg);
            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }
        });
    }

    public static void loadDefaultBanner(Activity activity, FrameLayout frameLayout, int i) {
        // This uses a fixed banner unit with a transparent background colour.
        loadBannerAd(activity, frameLayout, i, "YOUR_BANNER_AD_UNIT_ID", R.color.color_bg_transparent);
    }

    public static void loadInitAd(final Activity activity, final int i) {
        // Without an initialized SDK, this only starts initialization. The init callback never
        // loads this interstitial, so the caller must call again once init is done.
        if (!AppLovinSdk.getInstance(activity).isInitialized()) {
            initSdkSafely(activity, i);
            return;
        }
        final String str;
        // This table matches the banner table except that 12 maps to AppManager and 18 falls to
        // noSet.
        switch (i) {
            case 12:
                str = "AppManager";
                break;
            case 1:
                str = "PhoneBoost";
                break;
            case 13:
                str = "BigFile";
                break;
            case 16:
                str = "BatterySave";
                break;
            case 17:
                str = "CpuCooler";
                break;
            case 19:
                str = "Image";
                break;
            case 9:
                str = "VideoClean";
                break;
            case 10:
                str = "WhatsappClean";
                break;
            case 8:
                str = "SecurityScan";
                break;
            case 999:
                str = "JunkClean";
                break;
            case 21:
                str = "Clipboard";
                break;
            default:
                str = "noSet";
                break;
        }
        final String str3 = AnalyticsEvents.userToken + "_" + System.currentTimeMillis();
        if (debugEnabled) {
            String log = "loadInitAd source=" + str;
        }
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
                AnalyticsEvents.trackAdWithoutError(activity, "AD_onLoaded_Interstitial", str, str3, ad, "Interstitial");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onInitAdLoadFailed ad=" + adUnitId + " error=" + error.getMessage() +
                            " code=" + error.getCode() + " getWaterfall=" + error.getWaterfall();
                }
                String msg = error != null ? error.getMessage() : "";
                AnalyticsEvents.trackAd(activity, "AD_LoadFail_Interstitial", str, str3, null, "Interstitial", msg);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onInitAdDisplayed ad=" + ad.getAdUnitId();
                }
                AnalyticsEvents.trackAdWithoutError(activity, "AD_Show_Interstitial", str, str3, ad, "Interstitial");
                AdConfig.interstitialShowCount++;
                AdStatsReporter.onInterstitialShown(activity);
                AdEventTracker.track(activity, "AD_Show_Interstitial");
                if ("appOpen".equals(str)) {
                    SplashState.markShown();
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onInitAdDisplayFailed ad=" + ad.getAdUnitId();
                }
                String msg = error != null ? error.getMessage() : "";
                AnalyticsEvents.trackAd(activity, "AD_DisplayFail_Interstitial", str, str3, null, "Interstitial", msg);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onInitAdHidden ad=" + ad.getAdUnitId() + " mSource=" + str + " type=" + i + " activity=" + activity.toString();
                }
                AnalyticsEvents.trackAdWithoutError(activity, "AD_Close_Interstitial", str, str3, ad, "Interstitial");
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onInitAdClicked ad=" + ad.getAdUnitId();
                }
                AnalyticsEvents.trackAdWithoutError(activity, "AD_Click_Interstitial", str, str3, ad, "Interstitial");
                AdxReportGate.trackAdapter(ad.getNetworkName(), "Interstitial");
            }
        });
        // The key is chosen on every load, so a change in the restriction flags or gate state
        // between loads switches the unit and sets the reload flag.
        String interstitialKey = getInterstitialKey();
        // Reload flag is set only when the ad unit key changed since the previous load
        boolean z = true;
        // An empty lastSdkKey means no interstitial has been loaded yet, so the first key is
        // recorded and loaded with the flag off. For example, the keys A, A, B give the flags
        // false, false, true, and lastSdkKey ends as B.
        if (!TextUtils.isEmpty(lastSdkKey)) {
            if (interstitialKey.equals(lastSdkKey)) {
                z = false;
            } else {
                lastSdkKey = interstitialKey;
            }
        } else {
            lastSdkKey = interstitialKey;
            z = false;
        }
        initAd.loadAd(interstitialKey, activity, z);
    }

    public static boolean showInitAd(Activity activity, int i) {
        if (debugEnabled) {
            String log = "showInitAd type=" + i;
        }
        // This has the same contract as showAppOpenInitAd: a missing instance only triggers a load
        // and yields false.
        if (initAd == null) {
            if (debugEnabled) {
                String log = "showInitAd然而却进入load插屏逻辑 type=" + i;
            }
            loadInitAd(activity, i);
            return false;
        }
        if (activity != null && activity.isFinishing() && debugEnabled) {
            String log = "showInitAd 但是activity已经被销毁 强行展示 type=" + i;
        }
        return initAd.show();
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void loadNativeAdWithBannerKey(Activity activity, FrameLayout frameLayout, int i) {
        // Native ads here use the banner key selection, so the same restriction and gate checks
        // pick the unit.
        loadNativeAd(activity, frameLayout, i, MaxAdManager.getBannerKey());
    }

    public static void loadNativeAdWithBannerKeyAlt(Activity activity, FrameLayout frameLayout, int i) {
        loadNativeAd(activity, frameLayout, i, MaxAdManager.getBannerKey());
    }

    public static void loadNativeAd(final Activity activity, FrameLayout frameLayout, final int i, String adUnitId) {
        // Without an initialized SDK, nothing is loaded on this call, and the caller must call
        // again after init.
        if (!AppLovinSdk.getInstance(activity).isInitialized()) {
            initSdkNoActivity(activity);
            return;
        }
        final String str;
        if (i != 1) {
            if (i != 13) {
                if (i != 21) {
                    if (i != 999) {
                        switch (i) {
                            case 8:
                                str = "SecurityScan";
                                break;
                            case 9:
                                str = "VideoClean";
                                break;
                            case 10:
                                str = "WhatsappClean";
                                break;
                            default:
                                switch (i) {
                                    case 16:
                                        str = "BatterySave";
                                        break;
                                    case 17:
                                        str = "CpuCooler";
                                        break;
                                    case 18:
                                        str = "home";
                                        break;
                                    case 19:
                                        str = "Image";
                                        break;
                                    default:
                                        str = "noSet";
                                        break;
                                }
                                break;
                        }
                    } else {
                        str = "JunkClean";
                    }
                } else {
                    str = "Clipboard";
                }
            } else {
                str = "BigFile";
            }
        } else {
            str = "PhoneBoost";
        }
        final String str3 = AnalyticsEvents.userToken + "_" + System.currentTimeMillis();
        if (debugEnabled) {
            String log = "loadNativeAd source=" + str;
        }
        new NativeAdLoader().loadNativeAd(activity, frameLayout, adUnitId, new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onNativeAdLoaded ad=" + ad.getAdUnitId() +
                            " networkName=" + ad.getNetworkName() + " revenue=" + ad.getRevenue() + " getRevenuePrecision=" + ad.getRevenuePrecision() + " type=" + i;
                }
                // Padding of 6 dp on all sides and a height of 126 dp apply to every source type.
                // With the usual dp scaling at density 3, this is 18 px and 378 px.
                int px = DpUtil.dpToPx(activity, 6);
                nativeAdView.setPadding(px, px, px, px);
                // Source 18, the home label, always reports its show at once. Other sources hand
                // it to NativeAdCache while caching is active.
                if (18 == i) {
                    AnalyticsEvents.trackAdWithoutError(activity, "AD_Show_Native", str, str3, ad, "NativeSmall");
                    ViewGroup.LayoutParams params = nativeAdView.getLayoutParams();
                    params.height = DpUtil.dpToPx(activity, 126);
                    if (MaxAdManager.isDebugEnabled()) {
                        String log = "onNativeAdLoaded callback2....height=" + params.height;
                    }
                } else {
                    // While caching is active the show event is deferred with the ad and its source
                    if (!NativeAdCache.shouldCache()) {
                        AnalyticsEvents.trackAdWithoutError(activity, "AD_Show_Native", str, str3, ad, "NativeSmall");
                    } else {
                        NativeAdCache.cachedAd = ad;
                        NativeAdCache.cachedSource = str;
                        NativeAdCache.cachedSessionId = str3;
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
                AnalyticsEvents.trackAd(activity, "AD_LoadFail_Native", str, str3, null, "NativeSmall", msg);
                // A load failure drops any deferred ad, so a cached one from an earlier load is
                // not reported after this failure.
                NativeAdCache.clear();
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {
                if (MaxAdManager.isDebugEnabled()) {
                    String log = "onNativeAdClicked ad=" + ad.getAdUnitId();
                }
                AnalyticsEvents.trackAdWithoutError(activity, "AD_Click_Native", str, str3, ad, "NativeSmall");
                // Clicks also empty the deferred-ad cache.
                NativeAdCache.clear();
                AdxReportGate.trackAdapter(ad.getNetworkName(), "NativeSmall");
            }
        });
    }

    /**
     * This only starts a load on the shared rewarded manager with these callbacks; the ad itself
     * is shown through RewardedAdManager.show().
     */
    public static void showRewardedAd(Activity activity, String str, RewardCallback rewardCallback) {
        final String str2 = str;
        final RewardCallback rewardCallback2 = rewardCallback;
        final Activity activity2 = activity;
        final String str3 = AnalyticsEvents.userToken + "_" + System.currentTimeMillis();
        RewardedAdManager.getInstance().loadAd(activity, new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (activity2 != null) {
                    AnalyticsEvents.trackAdWithoutError(activity2, "AD_onLoaded_Reward", str2, str3, ad, "Reward");
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (activity2 != null) {
                    AnalyticsEvents.trackAdWithoutError(activity2, "AD_Show_Reward", str2, str3, ad, "Reward");
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Close and reward are reported, and the callback is called, only while the
                // Activity is alive. A null or finishing Activity gets neither the event nor the
                // callback.
                if (activity2 != null && !activity2.isFinishing()) {
                    AnalyticsEvents.trackAdWithoutError(activity2, "AD_Close_Reward", str2, str3, ad, "Reward");
                    if (rewardCallback2 != null) {
                        rewardCallback2.onClosed();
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
                if (activity2 != null && !activity2.isFinishing()) {
                    AnalyticsEvents.trackAdWithoutError(activity2, "AD_Get_Reward", str2, str3, ad, "Reward");
                    if (rewardCallback2 != null) {
                        rewardCallback2.onRewarded();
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

    public static void showRewardAdWithDialog(final Activity activity, final String str) {
        AnalyticsEvents.trackRewardClick(activity, str);
        // When an ad is ready, it is shown after a confirmation, and no listener is set here, so
        // the result goes to the one installed when the ad was loaded.
        if (RewardedAdManager.getInstance().isReady()) {
            DialogHelper.showConfirm(activity, R.string.reward_tips, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RewardedAdManager.getInstance().show();
                }
            });
            return;
        }
        Toast.makeText(activity, R.string.reward_is_loading, Toast.LENGTH_SHORT).show();
        // Otherwise, a load starts whose callback records the reward in RewardStore. On close, a
        // stored reward finishes this screen and then starts BFCActivity from it, and a missing
        // reward shows an error toast.
        AdConfig.loadRewardedAd(activity, str, new RewardCallback() {
            @Override
            public void onRewarded() {
                RewardStore.setRewarded(activity, true);
            }

            @Override
            public void onClosed() {
                if (RewardStore.isRewarded(activity)) {
                    if (activity != null) {
                        activity.finish();
                    }

                    BFCActivity.launcher.launchIfPermitted(activity);
                } else {
                    Toast.makeText(activity, R.string.reward_tips_error, Toast.LENGTH_LONG).show();
                }

            }
        });
    }
}
