package unnamed

import android.os.SystemClock
import androidx.fragment.app.Fragment

/** Lets a click through only while the fragment is attached and not within 500 ms of the last one let through. */
object ClickGuard {

    private const val INTERVAL_MS = 500L
    private var lastClickAt: Long? = null

    @JvmStatic
    fun canClick(fragment: Fragment): Boolean {
        if (!fragment.isAdded) return false
        val now = SystemClock.elapsedRealtime()
        val last = lastClickAt
        if (last != null && now - last in 0 until INTERVAL_MS) return false
        lastClickAt = now
        return true
    }
}
