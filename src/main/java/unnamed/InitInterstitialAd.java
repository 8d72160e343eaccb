package unnamed;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

/** One MAX interstitial with the listener of its latest load; a changed unit builds a new ad. */
public class InitInterstitialAd {
    public MaxInterstitialAd interstitialAd;
    public MaxAdListener listener;

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
        if (interstitialAd != null) {
            interstitialAd.setListener(listener);
        }
    }

    /** Loads unless an ad is ready; unitChanged drops the ad built for the previous unit. */
    public void loadAd(String adUnitId, Activity activity, boolean unitChanged) {
        if (unitChanged && interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        if (interstitialAd == null) {
            interstitialAd = new MaxInterstitialAd(adUnitId, activity);
            interstitialAd.setListener(listener);
        }
        if (!interstitialAd.isReady()) {
            interstitialAd.loadAd();
        }
    }

    public boolean isReady() {
        return interstitialAd != null && interstitialAd.isReady();
    }

    /** False when no ad is ready. */
    public boolean show() {
        if (!isReady()) {
            return false;
        }
        interstitialAd.showAd();
        return true;
    }
}
