package unnamed;

import android.content.Context;

/**
 * Records a screen's clicks and navigations in the on-device event log.
 */
public class ComponentPresenter {

    private final Context context;

    public ComponentPresenter(Context context) {
        this.context = context;
    }

    public void logClick(String eventName) {
        AnalyticsEvents.record(context, "click", eventName);
    }

    public void log(String eventName) {
        logClick(eventName);
    }

    public void navigateTo(String tag) {
        AnalyticsEvents.record(context, "navigate", tag);
    }
}
