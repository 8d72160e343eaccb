package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts screens without letting a failed start crash the caller.
 */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    /**
     * A context that is not an activity starts the screen in a new task; a failure is recorded
     * and reported as false.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            AnalyticsEvents.record(context, "startActivityException", e.getMessage());
            return false;
        }
    }
}
