package app.animation

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import android.widget.ProgressBar

/**
 * kind 0 tints a View's background, 1 a ProgressBar's indeterminate drawable, and any other value
 * passes the animated colour to a Function1 target, as ColorChanger's update listener does.
 */
class TintAnimatorListener(val target: Any, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                // The animator must produce Int colors, or this cast throws.
                val color = animation.animatedValue as Int
                val colorList = ColorStateList.valueOf(color)
                (target as View).backgroundTintList = colorList
            }

            1 -> {
                val color = animation.animatedValue as Int
                val colorList = ColorStateList.valueOf(color)
                (target as ProgressBar).indeterminateTintList = colorList
            }

            else -> {
                // ColorChanger's update listener: the animated Int colour goes to its callback.
                @Suppress("UNCHECKED_CAST")
                (target as (Int) -> Unit)(animation.animatedValue as Int)
            }
        }
    }
}
