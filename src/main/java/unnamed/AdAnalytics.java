package unnamed;

import android.content.Context;

/**
 * The analytics events under the name the settings screen uses.
 */
public final class AdAnalytics {
    public static final String categoryEvent = AnalyticsEvents.categoryEvent;

    private AdAnalytics() {
    }

    public static void trackEventByCategory(Context context, String event, String label, String category) {
        AnalyticsEvents.trackEventByCategory(context, event, label, category);
    }
}
