package unnamed

import android.net.Uri

/** An entry of another app's content, reached and deleted through its content [uri]. */
interface CleanInfo {
    val uri: Uri
    val size: Long
}
