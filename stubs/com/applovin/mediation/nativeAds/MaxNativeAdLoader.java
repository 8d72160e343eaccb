// Stand-in for AppLovin MAX's MaxNativeAdLoader (no ad service can be reached here): loads fail as
// no fill unless a test made ads available (MaxStandIn).
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxStandIn;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean fill = MaxStandIn.adsAvailable();
        MaxStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (fill) {
                    listener.onNativeAdLoaded(new MaxNativeAdView(context), MaxStandIn.ad(adUnitId));
                } else {
                    listener.onNativeAdLoadFailed(adUnitId, MaxStandIn.noFill());
                }
            }
        });
    }
}
