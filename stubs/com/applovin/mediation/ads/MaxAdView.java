// Stand-in for AppLovin MAX's banner view MaxAdView (no ad service can be reached here): an empty
// view whose loads fail as no fill unless a test made ads available (MaxStandIn).
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxStandIn;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean fill = MaxStandIn.adsAvailable();
        MaxStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) return;
                if (fill) {
                    MaxAd ad = MaxStandIn.ad(adUnitId);
                    listener.onAdLoaded(ad);
                    listener.onAdDisplayed(ad);
                } else {
                    listener.onAdLoadFailed(adUnitId, MaxStandIn.noFill());
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
