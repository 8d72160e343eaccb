package unnamed

import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

/** Opens a local file in the app the system picks for its type, shared through the app's FileProvider. */
object FileOpener {

    fun open(context: Context, path: String) {
        val file = File(path)
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, type)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        PermissionChecker.startActivitySafely(context, intent)
    }

    fun openFile(context: Context, file: FileBean) {
        open(context, file.path)
    }

    fun openVideo(context: Context, video: VideoInfo) {
        open(context, video.path)
    }
}
