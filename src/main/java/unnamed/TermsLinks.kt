package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.easy.cleaner.file.tools.R

/** Opens the EULA and privacy policy pages (addresses in string resources) in a browser. */
object TermsLinks {

    @JvmStatic
    fun openEula(context: Context) = open(context, R.string.start_url_eula)

    @JvmStatic
    fun openUserAgreement(context: Context) = openEula(context)

    @JvmStatic
    fun openPrivacyPolicy(context: Context) = open(context, R.string.start_url_privacy_policy)

    private fun open(context: Context, urlRes: Int) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(urlRes)))
        PermissionChecker.startActivitySafely(context, intent)
    }
}
