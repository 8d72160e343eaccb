package unnamed

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.Html
import android.view.View
import java.util.Locale

/**
 * Strings, sizes, colours and click listeners for the screens, read from the app context.
 */
object Utils {
    private const val KB = 1024.0
    private const val CLICK_INTERVAL_MS = 500L

    @JvmStatic
    fun getString(resId: Int): String = AppContext.context.getString(resId)

    @JvmStatic
    fun format(resId: Int, vararg args: Any?): String = AppContext.context.getString(resId, *args)

    @JvmStatic
    fun htmlText(resId: Int): CharSequence = Html.fromHtml(getString(resId), Html.FROM_HTML_MODE_LEGACY)

    /** Bytes in the largest unit that keeps the number at 1 or more, e.g. 1536 -> "1.50 KB". */
    @JvmStatic
    fun formatSize(bytes: Long): String {
        if (bytes < KB) return "$bytes B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = bytes / KB
        var unit = 0
        while (value >= KB && unit < units.size - 1) {
            value /= KB
            unit++
        }
        return String.format(Locale.US, "%.2f %s", value, units[unit])
    }

    /** Bytes as a number of GB with two decimals, the figure the cleaner headers show beside "GB". */
    @JvmStatic
    fun formatTotalSize(bytes: Long): String = formatDecimal((bytes / (KB * KB * KB)).toFloat(), 2)

    @JvmStatic
    fun formatDecimal(value: Float, decimals: Int): String = String.format(Locale.US, "%.${decimals}f", value)

    @JvmStatic
    fun getColorRes(resId: Int): Int = AppContext.context.getColor(resId)

    @JvmStatic
    fun getColor(resId: Int): Drawable = ColorDrawable(getColorRes(resId))

    /** A dimension attribute of the context's theme in pixels, or defaultValue when unset. */
    @JvmStatic
    fun resolveDimension(attr: Int, context: Context, defaultValue: Int): Int {
        val values = context.obtainStyledAttributes(intArrayOf(attr))
        try {
            return values.getDimensionPixelSize(0, defaultValue)
        } finally {
            values.recycle()
        }
    }

    @JvmStatic
    fun setClickListener(view: View, block: (View) -> Unit) {
        view.setOnClickListener { block(it) }
    }

    @JvmStatic
    fun setOnClick(view: View, block: (View) -> Unit) = setClickListener(view, block)

    /** Like setClickListener, but a click within 500 ms of the last one accepted is dropped. */
    @JvmStatic
    fun onClickWithTimeCheck(view: View, block: (View) -> Unit) {
        var lastClick = -1L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (lastClick < 0 || now - lastClick >= CLICK_INTERVAL_MS) {
                lastClick = now
                block(it)
            }
        }
    }
}

fun getResColor(resId: Int): Int = Utils.getColorRes(resId)

fun View.setOnClick(block: (View) -> Unit) = Utils.setClickListener(this, block)

fun View.onClick(block: (View) -> Unit) = setOnClick(block)
