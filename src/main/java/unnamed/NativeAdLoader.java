/*
 * Starts a MAX native ad load for the given unit and wraps the caller's listener. On load, the
 * ad's view replaces whatever the container held before the caller is notified. Load failures and
 * clicks pass straight through, and a null container returns at once without creating a loader.
 */
package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

/** Loads a MAX native ad and puts its view into the container before the listener hears of it. */
public class NativeAdLoader {

    public void loadNativeAd(Activity activity, final FrameLayout container, String adUnitId,
                             final MaxNativeAdListener listener) {
        if (container == null) {
            return;
        }
        MaxNativeAdLoader loader = new MaxNativeAdLoader(adUnitId, activity);
        loader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                // Clearing first keeps a single ad view in the container when it is reused for
                // another load.
                container.removeAllViews();
                container.addView(nativeAdView);
                listener.onNativeAdLoaded(nativeAdView, ad);
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                listener.onNativeAdLoadFailed(adUnitId, error);
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {
                listener.onNativeAdClicked(ad);
            }
        });
        loader.loadAd();
    }
}
