/*
 * Keeps a persisted count of hits from certain ad networks under one storage key and reports
 * whether it has passed a configured threshold. trackAdapter adds one hit when the network name
 * contains a listed name, and isAdxThresholdExceeded compares the count and logs a
 * mediation_change analytics event the first time in the process it sees the limit passed. While
 * countingEnabled, fixed when the class loads, is false, no hit is recorded and the check answers
 * false.
 */
package unnamed;

import android.text.TextUtils;

public class AdxReportGate
{
    public static final boolean countingEnabled = AdGateConfig.enabled;
    public static boolean firstReport = true;

    public static void recordAdxHit()
    {
        int count = AdTimeUtil.getInt("fadc_adxxb_i_c");
        AdTimeUtil.putInt("fadc_adxxb_i_c", count + 1);
    }

    public static int getAdxThreshold()
    {
        return (int) AdGateConfig.threshold;
    }

    public static boolean isAdxThresholdExceeded()
    {
        if (!countingEnabled) {
            return false;
        }
        if (AdInitHelper.isExempt()) {
            return false;
        }
        int threshold = getAdxThreshold();
        int currentCount = AdTimeUtil.getInt("fadc_adxxb_i_c");
        // Strictly greater: with a threshold of 3, a count of 3 is not exceeded and a count of 4
        // is.
        boolean exceeded = currentCount > threshold;
        if (exceeded && firstReport) {
            firstReport = false;
            AnalyticsEvents.trackEventByCategory(AppContext.context, "mediation_change", "", AnalyticsEvents.categoryEvent);
        }
        return exceeded;
    }

    /**
     * Matching on the network name is case-sensitive. Any of the listed names adds one hit.
     */
    public static void trackAdapter(String networkName, String adFormat)
    {
        if (!countingEnabled) {
            return;
        }
        if (TextUtils.isEmpty(networkName)) {
            return;
        }
        if (networkName.contains("Facebook")) {
            recordAdxHit();
        } else if (networkName.contains("AdMob") || networkName.contains("Admob") || networkName.contains("MobileAds")) {
            recordAdxHit();
        }
    }
}
