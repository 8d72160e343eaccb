package unnamed

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Row animations for a cleaner list: only a list that already has rows animates its changes, so
 * rows arriving from a scan appear without flicker.
 */
object ItemAnimatorFactory {

    @JvmStatic
    fun create(animate: Boolean): RecyclerView.ItemAnimator? = if (animate) DefaultItemAnimator() else null
}
