/*
 * Reads and clears the system clipboard's primary clip. isSupported checks for the clipboard
 * service through the app-wide context, while getText and clear use the context passed in.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build

object ClipboardUtils {
    /** Whether the device has a clipboard service to manage. */
    @JvmStatic
    fun isSupported(): Boolean = AppContext.context.getSystemService(Context.CLIPBOARD_SERVICE) != null

    @JvmStatic
    fun isAvailable(): Boolean = isSupported()

    /** The primary clip's text, null when the clipboard holds none. */
    @JvmStatic
    fun getText(context: Context): CharSequence? {
        val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        // Only the first item of the clip is read, converted to text even when it holds a URI or
        // intent.
        return if (clip == null || clip.itemCount == 0) null else clip.getItemAt(0).coerceToText(context)
    }

    @JvmStatic
    fun clear(context: Context) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // clearPrimaryClip exists from Android 9; older versions get an empty plain-text clip
        // instead, which getText then returns as "" rather than null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            manager.clearPrimaryClip()
        } else {
            manager.setPrimaryClip(ClipData.newPlainText("", ""))
        }
    }
}
