package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * The system stage's check (type 6): USB debugging is off. The outcome goes to ScanState.
 */
public final class SystemTypeRunner {
    private SystemTypeRunner() {}

    public static void run(Context context) {
        boolean adbOn = Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
        ScanState.INSTANCE.record(6, !adbOn);
    }
}
