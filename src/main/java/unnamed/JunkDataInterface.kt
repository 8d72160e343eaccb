/*
 * Gives the junk list each row's name and size from its JunkItem, and picks its icon: the icon of
 * the package named by the item's key when that resolves, else a stock file drawable.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.widget.ImageView
import com.easy.cleaner.file.tools.R

/**
 * The junk list's items: names and sizes of junk entries; app cache rows show their app's icon.
 */
class JunkDataInterface(private val context: Context) : DataInterface() {

    override fun getItemSize(item: CheckState): Long = (item as JunkItem).size

    override fun getItemName(item: CheckState): String = (item as JunkItem).name

    override fun loadIcon(view: ImageView?, checkableItem: CheckState) {
        val item = checkableItem as JunkItem
        val icon = item.key?.let {
            try {
                context.packageManager.getApplicationIcon(it)
            } catch (e: PackageManager.NameNotFoundException) {
                // A key naming a package that is not installed falls through to the stock icon
                // instead of throwing.
                null
            }
        }
        if (icon != null) {
            view?.setImageDrawable(icon)
        } else {
            // Only type 2 (app cache) gets the "other" drawable here; every other type gets the
            // document one.
            view?.setImageResource(if (item.type == 2) R.drawable.ic_file_other else R.drawable.ic_file_document)
        }
    }
}
