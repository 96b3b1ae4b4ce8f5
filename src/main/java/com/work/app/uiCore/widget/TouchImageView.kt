/*
 * Zooms by scaling the view itself rather than its image matrix: every touch event goes to a
 * ScaleGestureDetector, and its onScale callback multiplies the current scaleX by the gesture's
 * factor and writes the result to both axes.
 */
package com.work.app.uiCore.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * The image viewer's zoomable image: a pinch scales the image between its own size and [MAX_SCALE].
 */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Clamped to 1..MAX_SCALE: at 3.5 a factor of 1.5 gives 5.25, which is kept at 4.
            val scale = (scaleX * detector.scaleFactor).coerceIn(1f, MAX_SCALE)
            scaleX = scale
            scaleY = scale
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = scaleDetector.onTouchEvent(event)

    private companion object {
        const val MAX_SCALE = 4f
    }
}
