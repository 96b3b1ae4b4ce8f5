/*
 * Copies a ValueAnimator's current value into an alpha: modes 0 and 1 drive controlsOverlay, and
 * any other mode drives settingsPanel.
 */
package app.ui.listeners2

import android.animation.ValueAnimator
import com.work.app.uiCore.widget.PlayerControllerView

class PlayerAnimationUpdateListener (
    val playerView: PlayerControllerView,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        playerView.apply {
            when (mode) {
                // The value is cast to Float, so only a float animator works; anything else throws
                // ClassCastException.
                0 -> controlsOverlay.alpha = animation.animatedValue as Float
                1 -> controlsOverlay.alpha = animation.animatedValue as Float
                2 -> settingsPanel.alpha = animation.animatedValue as Float
                else -> settingsPanel.alpha = animation.animatedValue as Float
            }
        }
    }
}
