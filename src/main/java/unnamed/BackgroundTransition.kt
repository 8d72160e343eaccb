package unnamed

import android.graphics.drawable.DrawableWrapper

/** The action bar's one background drawable; setDrawable swaps what it shows. */
class BackgroundTransition : DrawableWrapper(null)
