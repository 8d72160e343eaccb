package unnamed

import android.content.Intent
import android.net.Uri
import java.io.File

/** Type 10: files handed over are deleted; apps (items with a package) are handed to the system uninstaller. */
class AppUninstallCleanOperator : FileCleanOperator<FileItem>(10) {
    override fun clean(item: FileItem): Long {
        val pkg = item.packageName ?: return super.clean(item)
        AppContext.context.startActivity(
            Intent(Intent.ACTION_DELETE, Uri.parse("package:$pkg")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        return File(item.path).length()
    }
}
