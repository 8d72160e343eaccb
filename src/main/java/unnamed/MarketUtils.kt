package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens an app's store page: the market app when one is there, else the store's web page.
 */
object MarketUtils {
    @JvmStatic
    fun openAppPage(context: Context, packageName: String) {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        if (!PermissionChecker.startActivitySafely(context, market)) {
            PermissionChecker.startActivitySafely(context, Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    @JvmStatic
    fun openMarket(context: Context, packageName: String) = openAppPage(context, packageName)
}
