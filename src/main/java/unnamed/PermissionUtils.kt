package unnamed

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun hasAllPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { hasPermission(context, it) }

    /** Whether storage access is granted (StoragePermissionHelper's check); it holds app-wide, whichever screen ([owner]) asks. */
    @JvmStatic
    fun isGranted(owner: Any?): Boolean = StoragePermissionHelper.hasAllFilesAccess(AppContext.context)
}
