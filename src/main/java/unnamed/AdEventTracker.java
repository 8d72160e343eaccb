/*
 * Thin static wrappers that write ad-side events through AnalyticsEvents.record, each under a
 * fixed event name.
 */
package unnamed;

import android.content.Context;

/**
 * Ad-side events (app start, screens, interstitial shows), recorded in the analytics log.
 */
public final class AdEventTracker {
    private AdEventTracker() {
    }

    public static void track(Context context, String event) {
        AnalyticsEvents.record(context, event);
    }

    public static void trackAppStart(Context context) {
        track(context, "app_start");
    }

    /**
     * Unlike track, this records the event name screen and puts the screen's name in a field after
     * it.
     */
    public static void trackScreen(Context context, String screen) {
        AnalyticsEvents.record(context, "screen", screen);
    }

    public static void logSecretUnlock(Context context) {
        track(context, "secret_unlock");
    }
}
