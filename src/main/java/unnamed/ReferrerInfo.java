package unnamed;

import android.content.Context;

/** Where the app was installed from: the installer's package name, "" while unknown. */
public final class ReferrerInfo {
    public static String referrer = "";

    public static void load(Context context) {
        String installer = null;
        try {
            installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (IllegalArgumentException e) {
            // not installed under this name
        }
        referrer = installer == null ? "" : installer;
    }
}
