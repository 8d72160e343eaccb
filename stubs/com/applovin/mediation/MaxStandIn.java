// Stand-in for AppLovin MAX (no ad service can be reached here): the stand-in's own switchboard.
// Loads fail as "no fill" unless a test calls makeAdsAvailable(true); a shown ad stays up until a test
// calls closeShownAd().
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

public final class MaxStandIn {
    public static final int NO_FILL = 204;

    static boolean adsAvailable;
    static boolean displayFails;
    static String networkName = "StandIn";
    static Runnable closeShown;

    private MaxStandIn() {}

    /** Test hook: later loads fill (true) or fail as no fill (false, the default). */
    public static void makeAdsAvailable(boolean available) {
        adsAvailable = available;
    }

    /** Test hook: later shows of a loaded ad fail to display. */
    public static void makeDisplayFail(boolean fail) {
        displayFails = fail;
    }

    /** Test hook: the user closes the ad on screen (a rewarded ad is watched to its end first). */
    public static void closeShownAd() {
        Runnable r = closeShown;
        closeShown = null;
        if (r != null) {
            r.run();
        }
    }

    public static void reset() {
        adsAvailable = false;
        displayFails = false;
        networkName = "StandIn";
        closeShown = null;
    }

    public static boolean adsAvailable() {
        return adsAvailable;
    }

    public static boolean displayFails() {
        return displayFails;
    }

    public static void onShown(Runnable close) {
        closeShown = close;
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static MaxAd ad(final String adUnitId) {
        final String network = networkName;
        return new MaxAd() {
            public String getAdUnitId() { return adUnitId; }
            public String getNetworkName() { return network; }
            public double getRevenue() { return 0; }
            public String getRevenuePrecision() { return "undefined"; }
            public String toString() { return adUnitId + "/" + network; }
        };
    }

    public static MaxError noFill() {
        return error(NO_FILL, "No Fill");
    }

    public static MaxError error(final int code, final String message) {
        return new MaxError() {
            public int getCode() { return code; }
            public String getMessage() { return message; }
            public Object getWaterfall() { return null; }
        };
    }
}
