package unnamed;

import android.os.SystemClock;

/** Measures how long tracking ran: start begins a stretch, pause and stop end it (stop also resets). */
public class ViewTracker {
    public static ViewTracker instance;

    public long trackedMillis;
    public long startedAt = -1;

    public static ViewTracker getInstance() {
        if (instance == null) {
            instance = new ViewTracker();
        }
        return instance;
    }

    public boolean isTracking() {
        return startedAt >= 0;
    }

    public void start() {
        if (!isTracking()) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public void pause() {
        if (isTracking()) {
            trackedMillis += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
        }
    }

    public void stop() {
        pause();
        trackedMillis = 0;
    }
}
