/*
 * Reads and writes one private SharedPreferences file through AppContext's context, so
 * AppContext.init must have run before any call. Counters and scan flags read as 0 or false until
 * they are first written. Every write uses apply, which saves in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;

/** Ad counters, the first ad load time and the settings' scan flags, kept in SharedPreferences. */
public final class AdTimeUtil {

    /**
     * Looks the file up on each call instead of holding it; every getter and setter goes through
     * here.
     */
    private static SharedPreferences prefs() {
        return AppContext.context.getSharedPreferences("ad_time", Context.MODE_PRIVATE);
    }

    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /** 0 until saveFirstLoadTime ran once. */
    public static long getFirstLoadTime() {
        return prefs().getLong("first_load_time", 0L);
    }

    /**
     * Each call overwrites the stored time with the current time, so the value is the first load
     * time only if it is saved once.
     */
    public static void saveFirstLoadTime() {
        prefs().edit().putLong("first_load_time", System.currentTimeMillis()).apply();
    }

    /**
     * Both scan flags stay off until their setters store true.
     */
    public static boolean isUninstallScanEnabled() {
        return prefs().getBoolean("uninstall_scan", false);
    }

    public static void setUninstallScanEnabled(boolean enabled) {
        prefs().edit().putBoolean("uninstall_scan", enabled).apply();
    }

    public static boolean isInstallScanEnabled() {
        return prefs().getBoolean("install_scan", false);
    }

    public static void setInstallScanEnabled(boolean enabled) {
        prefs().edit().putBoolean("install_scan", enabled).apply();
    }

    /** Whether the system lets this app post notifications. */
    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(AppContext.context).areNotificationsEnabled();
    }
}
