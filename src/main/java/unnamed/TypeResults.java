package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.net.ConnectivityManager;

/**
 * The security scan's checks for the web (4) and security (8) stages; each records its outcome in
 * ScanState.
 */
public final class TypeResults {
    private TypeResults() {}

    /** Web traffic goes out directly: no proxy is set for the default network. */
    public static boolean isWebDone() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean passed = cm == null || cm.getDefaultProxy() == null;
        ScanState.INSTANCE.record(4, passed);
        return passed;
    }

    /** The device is protected by a screen lock (PIN, pattern or password). */
    public static boolean isSecurityDone() {
        KeyguardManager km = (KeyguardManager) AppContext.get().getSystemService(Context.KEYGUARD_SERVICE);
        boolean passed = km != null && km.isDeviceSecure();
        ScanState.INSTANCE.record(8, passed);
        return passed;
    }
}
