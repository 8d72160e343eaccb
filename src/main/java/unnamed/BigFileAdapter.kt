package unnamed

import android.app.Activity
import android.content.Context

/**
 * The big file list's groups; a tap on the deep-scan guide turns deep scan on and scans again.
 */
class BigFileAdapter(private val context: Context) : CacheAdapter(context) {

    override fun onItemClick(item: CheckState?) {
        if (item is CacheInfo && item.type == 999) {
            DeepScanHelper.setEnabled(context, true)
            (context as? Activity)?.recreate()
            return
        }
        super.onItemClick(item)
    }
}
