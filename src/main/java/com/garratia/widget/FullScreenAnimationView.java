/*
 * Adds no behaviour to LottieAnimationView. Each constructor hands its arguments straight to the
 * matching superclass constructor, so the view can be built in code or inflated from XML, with or
 * without a default style attribute.
 */
package com.garratia.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/** The cleaning screens' Lottie view. */
public class FullScreenAnimationView extends LottieAnimationView {

    public FullScreenAnimationView(Context context) {
        super(context);
    }

    public FullScreenAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
