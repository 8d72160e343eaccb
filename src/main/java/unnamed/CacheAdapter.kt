package unnamed

import android.content.Context

/**
 * The app data list's groups: a tap on one opens its files in the file list, images as tiles.
 */
open class CacheAdapter(context: Context) : FileDataInterface(context, ScanResult.TITLES, setOf(5))
