// Stand-in for AppLovin MAX's MaxAppOpenAd (no ad service can be reached here): loads fail as no
// fill unless a test made ads available (MaxStandIn).
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAdListener;

public class MaxAppOpenAd {
    private final FullscreenStandIn ad;

    public MaxAppOpenAd(String adUnitId, Context context) {
        ad = new FullscreenStandIn(adUnitId);
    }

    public void setListener(MaxAdListener listener) {
        ad.listener = listener;
    }

    public void loadAd() {
        ad.load();
    }

    public boolean isReady() {
        return ad.isReady();
    }

    public void showAd() {
        ad.show();
    }
}
