/*
 * Checks and requests shared-storage access, choosing the mechanism by SDK level on each call.
 * hasAllFilesAccess does the check. requestAllFilesAccess asks and returns nothing, so a grant
 * shows up only in a later check. The Activity-typed pair just forwards to these two.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

/** Storage access: the runtime permissions before Android 11, all-files access from Android 11 on. */
public final class StoragePermissionHelper {

    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private StoragePermissionHelper() {
    }

    public static boolean hasAllFilesAccess(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From Android 11 the runtime permissions are ignored; only the all-files grant for
            // primary external storage counts.
            return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
        }
        for (String permission : PERMISSIONS) {
            // Both permissions must be granted; the first missing one returns false.
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens this app's all-files access page, or asks for the runtime permissions before Android 11. */
    public static void requestAllFilesAccess(Context context) {
        // Before Android 11 a plain Context cannot show the permission dialog, so nothing is
        // asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The package: URI opens this app's own settings entry.
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            PermissionChecker.startActivitySafely(context, intent);
        } else if (context instanceof Activity) {
            ((Activity) context).requestPermissions(PERMISSIONS, 1);
        }
    }

    public static boolean hasPermission(Activity activity) {
        return hasAllFilesAccess(activity);
    }

    public static void requestPermission(Activity activity) {
        requestAllFilesAccess(activity);
    }
}
