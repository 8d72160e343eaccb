/*
 * Accepts an event name and value but discards them: the only method has an empty body.
 */
package unnamed;

import android.content.Context;

public class EventLogger {
    // Does nothing.
    public static void logEvent(Context context, String eventName, long value) {
    }
}
