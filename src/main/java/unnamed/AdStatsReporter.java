/*
 * Keeps a running count of interstitial shows in AdTimeUtil's preferences. onSdkInitialized
 * reports the stored count without changing it. onInterstitialShown adds one, saves the new count
 * and reports it.
 */
package unnamed;

import android.content.Context;

/** Counts interstitial shows on the device and reports the count as an event. */
public final class AdStatsReporter {

    public static void onSdkInitialized(Context context) {
        AnalyticsEvents.trackEventByCategory(context, "Max_Interstitial_Shows",
                String.valueOf(AdTimeUtil.getInt("interstitial_shows")), AnalyticsEvents.categoryEvent);
    }

    public static void onInterstitialShown(Context context) {
        // A missing key reads as 0, so the first show stores and reports 1; a stored 4 becomes 5.
        int shows = AdTimeUtil.getInt("interstitial_shows") + 1;
        AdTimeUtil.putInt("interstitial_shows", shows);
        AnalyticsEvents.trackEventByCategory(context, "Interstitial_Show_Count", String.valueOf(shows),
                AnalyticsEvents.categoryEvent);
    }
}
