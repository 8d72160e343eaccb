package unnamed

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

/** Draws [top] over the upper half of its bounds and [bottom] over the lower half. */
class SplitBackgroundDrawable(top: Drawable, bottom: Drawable) : LayerDrawable(arrayOf(top, bottom)) {

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val middle = bounds.top + bounds.height() / 2
        getDrawable(0).setBounds(bounds.left, bounds.top, bounds.right, middle)
        getDrawable(1).setBounds(bounds.left, middle, bounds.right, bounds.bottom)
    }
}
