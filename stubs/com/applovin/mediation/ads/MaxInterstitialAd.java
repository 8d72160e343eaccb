// Stand-in for AppLovin MAX's MaxInterstitialAd (no ad service can be reached here): loads fail as
// no fill unless a test made ads available (MaxStandIn).
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final FullscreenStandIn ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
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

    public void destroy() {
        ad.listener = null;
        ad.loaded = null;
    }
}
