package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Intents to other apps: the store page and a mail to an address.
 */
object IntentHelper {
    fun openAppStore(context: Context, packageName: String) = MarketUtils.openAppPage(context, packageName)

    fun sendEmail(context: Context, address: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address"))
        PermissionChecker.startActivitySafely(context, intent)
    }
}
