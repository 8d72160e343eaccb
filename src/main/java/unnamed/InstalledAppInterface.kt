/*
 * Supplies the app manager's rows. Each row's state is cast to InstalledApp to read its name and
 * apk size.
 */
package unnamed

import android.content.Context
import android.widget.ImageView

/** The app manager's rows: app names, apk sizes and icons. */
class InstalledAppInterface(private val context: Context) : DataInterface() {
    override fun getItemSize(item: CheckState): Long = (item as InstalledApp).size

    override fun getItemName(item: CheckState): String = (item as InstalledApp).name

    override fun loadIcon(view: ImageView?, checkableItem: CheckState) {
        // A null view skips the package manager icon lookup entirely.
        view?.setImageDrawable(context.packageManager.getApplicationIcon((checkableItem as InstalledApp).info))
    }
}
