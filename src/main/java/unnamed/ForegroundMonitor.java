/*
 * Tracks whether any app activity is started. Once start() registers this with the application,
 * each activity start raises startedCount and each stop lowers it. The listener hears true when
 * the count goes from 0 to 1 and false when it goes from 1 to 0. getInstance creates the shared
 * instance on first call.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Counts started activities; the listener hears when the app comes to or leaves the foreground. */
public class ForegroundMonitor implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onForegroundChanged(boolean isForeground);
    }

    public static ForegroundMonitor instance;

    public Listener listener;
    public int startedCount;
    /**
     * Guards start and stop, so the callbacks are registered at most once and unregistered only
     * while registered.
     */
    public boolean running;

    public static ForegroundMonitor getInstance() {
        if (instance == null) {
            instance = new ForegroundMonitor();
        }
        return instance;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        if (!running) {
            running = true;
            AppContext.application.registerActivityLifecycleCallbacks(this);
        }
    }

    public void stop() {
        if (running) {
            running = false;
            AppContext.application.unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (++startedCount == 1 && listener != null) {
            listener.onForegroundChanged(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The count never drops below zero: a stop heard with the count at 0, such as for an
        // activity started before start(), is ignored.
        if (startedCount > 0 && --startedCount == 0 && listener != null) {
            listener.onForegroundChanged(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
