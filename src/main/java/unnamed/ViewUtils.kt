package unnamed

import android.view.View

/**
 * The view helpers under the name the main screen imports from.
 */
object ViewUtils {
    @JvmStatic
    fun getColorRes(resId: Int): Int = Utils.getColorRes(resId)

    @JvmStatic
    fun getString(resId: Int): String = Utils.getString(resId)

    @JvmStatic
    fun setClickListener(view: View, block: (View) -> Unit) = Utils.setClickListener(view, block)

    fun View.setOnSafeClickListener(block: (View) -> Unit) = Utils.onClickWithTimeCheck(this, block)
}
