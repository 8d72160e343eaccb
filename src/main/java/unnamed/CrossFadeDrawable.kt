package unnamed

import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable

/** Fades from the first layer to the second (startTransition), the first fading out as the second fades in. */
class CrossFadeDrawable(layers: Array<Drawable>) : TransitionDrawable(layers) {
    init {
        isCrossFadeEnabled = true
    }
}
