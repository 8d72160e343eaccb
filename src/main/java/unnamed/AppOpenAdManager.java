/*
 * Wraps an AppLovin MAX app-open ad and acts as its only listener. Each MAX event is passed on to
 * an optional external listener. Failed loads are retried after a growing delay, and hiding an ad
 * starts loading the next one. Callers call loadAd first and later showAdIfReady, which shows the
 * ad only when the SDK is initialized and an ad is ready.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;

import java.util.concurrent.TimeUnit;

public class AppOpenAdManager implements MaxAdListener {

    public final MaxAppOpenAd         appOpenAd;
    public       MaxAdViewAdListener  externalListener = null;
    /**
     * Count of load failures since the last successful load; it is reset to zero in onAdLoaded and
     * sets the length of the retry delay.
     */
    public       int                  retryCount       = 0;
    public final Context              context;
    /**
     * Registering this object as the listener means every MAX event for this ad unit comes through
     * the callbacks below.
     */
    public AppOpenAdManager(Context context, String adUnitId) {
        this.context = context;
        this.appOpenAd = new MaxAppOpenAd(adUnitId, context);
        this.appOpenAd.setListener(this);
    }
    // MAX Ad Listener
    @Override
    public void onAdLoaded(final MaxAd maxAd) {
        if (null != externalListener) externalListener.onAdLoaded(maxAd);
        // Reset retry attempt
        retryCount = 0;
    }
    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        if (null != externalListener) externalListener.onAdLoadFailed(adUnitId, error);
        // Example: the first failure makes retryCount 1 and the delay 5 s, and the second makes it
        // 2 and 10 s. The third makes it 3, so no reload is scheduled; loading resumes only
        // through loadAd or onAdHidden.
        retryCount++;
        long delayMillis = TimeUnit.SECONDS.toMillis(retryCount * 5);
        if (retryCount < 3) {
            // AppOpenAd failed to load
            // We will reload after a delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (appOpenAd != null)
                        appOpenAd.loadAd();
                }
            }, delayMillis);
        }
    }
    @Override
    public void onAdDisplayed(final MaxAd maxAd) {
        if (null != externalListener) externalListener.onAdDisplayed(maxAd);
    }
    @Override
    public void onAdClicked(final MaxAd maxAd) {
        if (null != externalListener) externalListener.onAdClicked(maxAd);
    }
    @Override
    public void onAdHidden(final MaxAd maxAd) {
        // AppOpen ad is hidden. Pre-load the next ad.
        appOpenAd.loadAd();
        if (null != externalListener) externalListener.onAdHidden(maxAd);
    }
    @Override
    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error) {
        // A display failure reaches the external listener as onAdHidden, with the MaxError not
        // passed on.
        if (null != externalListener) externalListener.onAdHidden(maxAd);
    }
    // Public Methods
    public boolean isAdReady() {
        return appOpenAd.isReady();
    }
    public void loadAd() {
        if (appOpenAd != null) {
            appOpenAd.loadAd();
        }
    }

    public void setExternalListener(MaxAdViewAdListener listener) {
        externalListener = listener;
    }
    public boolean showAdIfReady() {
        // Returns false without touching the ad while the SDK instance for this context is not yet
        // initialized.
        if ( appOpenAd == null || !AppLovinSdk.getInstance( context ).isInitialized() ) return false;
        if ( appOpenAd.isReady() ) {
            appOpenAd.showAd();
            return true;
        }
        return false;
    }
}
