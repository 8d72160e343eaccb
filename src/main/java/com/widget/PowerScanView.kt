/*
 * Draws a ring whose arc grows clockwise from the top while scanning, then a disc that grows from
 * the centre when the scan finishes. startScan and finishScan share one animator slot, and each
 * cancels whatever is running before it starts. The animators only update sweep or fill and
 * invalidate; onDraw turns those values into the arc and the disc.
 */
package com.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A ring swept round while scanning; finishing fills it with a colour and then calls back. */
class PowerScanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; strokeWidth = 12f }
    private var sweep = 0f
    private var fill = 0f
    private var animator: ValueAnimator? = null

    fun startScan() {
        animator?.cancel()
        fill = 0f
        // Sweeps 0 to 360 degrees in 1200 ms and, with repeatCount INFINITE, repeats until it is
        // cancelled.
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 1200L
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { sweep = it.animatedValue as Float; invalidate() }
            start()
        }
    }

    fun finishScan(color: Int, onFinished: () -> Unit) {
        animator?.cancel()
        sweep = 360f
        paint.color = color
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 600L
            addUpdateListener { fill = it.animatedValue as Float; invalidate() }
            addListener(object : AnimatorListenerAdapter() {
                // Android also calls onAnimationEnd after a cancel, so onFinished still runs if
                // the fill is cut short by a detach or a new startScan.
                override fun onAnimationEnd(animation: Animator) = onFinished()
            })
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // Insets the ring by the stroke width so the stroke stays inside the view; a 200×300 view
        // gives 100 − 12 = 88.
        val radius = minOf(width, height) / 2f - paint.strokeWidth
        paint.style = Paint.Style.STROKE
        canvas.drawArc(width / 2f - radius, height / 2f - radius, width / 2f + radius, height / 2f + radius, -90f, sweep, false, paint)
        paint.style = Paint.Style.FILL
        canvas.drawCircle(width / 2f, height / 2f, radius * fill, paint)
    }
}
