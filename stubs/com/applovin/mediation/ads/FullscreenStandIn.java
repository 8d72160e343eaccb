// Stand-in for AppLovin MAX (no ad service can be reached here): what the full-screen ad stand-ins
// share. A load fails as no fill unless a test made ads available; a shown ad stays up until a test
// closes it (MaxStandIn.closeShownAd).
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxStandIn;

class FullscreenStandIn {
    final String adUnitId;
    MaxAdListener listener;
    MaxAd loaded;

    FullscreenStandIn(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Unlike MAX, which requests an ad from its servers, this stub decides fill from MaxStandIn's
     * flag as it stands when load is called, and it answers only when the main looper runs.
     */
    void load() {
        final boolean fill = MaxStandIn.adsAvailable();
        MaxStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    loaded = MaxStandIn.ad(adUnitId);
                    if (listener != null) listener.onAdLoaded(loaded);
                } else if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, MaxStandIn.noFill());
                }
            }
        });
    }

    boolean isReady() {
        return loaded != null;
    }

    void show() {
        final MaxAd ad = loaded;
        if (ad == null) {
            return;
        }
        loaded = null;
        final MaxAdListener l = listener;
        if (MaxStandIn.displayFails()) {
            MaxStandIn.post(new Runnable() {
                @Override
                public void run() {
                    if (l != null) l.onAdDisplayFailed(ad, MaxStandIn.error(-23, "Display failed"));
                }
            });
            return;
        }
        MaxStandIn.onShown(new Runnable() {
            @Override
            public void run() {
                if (l instanceof MaxRewardedAdListener) {
                    ((MaxRewardedAdListener) l).onUserRewarded(ad, new MaxReward() {});
                }
                if (l != null) l.onAdHidden(ad);
            }
        });
        MaxStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onAdDisplayed(ad);
            }
        });
    }
}
