/*
 * Advances a looping squash-and-tilt animation of the bonus floating button by one step, chosen by
 * the ordinal of the current animation state. At ordinals 0, 4 and 8, a coroutine launched on the
 * receiver scope waits a randomly picked delay, then sets squash 0.95, stretch 1.05 and a tilt of
 * 10 or -10. Ordinals 2 and 6 restore the neutral values 1, 1 and 0 at once. Each step also writes
 * the next state into animationState.
 */
package com.work.app.ui.common.bottomContent.fabButton

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun CoroutineScope.runBonusFabAnimation(
    animationState: MutableState<BonusFabButton.AnimationState>,
    squash: MutableFloatState,
    stretch: MutableFloatState,
    tilt: MutableFloatState
) {
    // Branches follow the declaration order of BonusFabButton.AnimationState
    when (animationState.value.ordinal) {
        // The function returns at once. If the scope is cancelled during the delay, neither the
        // state nor the values are written.
        0 -> launch {
            delay(BonusFabButton.delays.random())
            animationState.value = BonusFabButton.AnimationState.PLAY_RIGHT_UP
            squash.floatValue = 0.95f
            stretch.floatValue = 1.05f
            tilt.floatValue = 10.0f
        }

        // Odd ordinals change nothing, so the state stays as it is until something else moves it
        // on.
        1, 3, 5, 7 -> Unit

        // Unlike the tilt steps, the reset runs synchronously and is in place before the function
        // returns.
        2 -> {
            animationState.value = BonusFabButton.AnimationState.PLAY_RIGHT_DOWN
            squash.floatValue = 1.0f
            stretch.floatValue = 1.0f
            tilt.floatValue = 0.0f
        }

        4 -> launch {
            delay(BonusFabButton.delays.random())
            animationState.value = BonusFabButton.AnimationState.PLAY_LEFT_UP
            squash.floatValue = 0.95f
            stretch.floatValue = 1.05f
            tilt.floatValue = -10.0f
        }

        6 -> {
            animationState.value = BonusFabButton.AnimationState.PLAY_LEFT_DOWN
            squash.floatValue = 1.0f
            stretch.floatValue = 1.0f
            tilt.floatValue = 0.0f
        }

        // This step writes the same state and values as ordinal 0, so the rightward tilt starts
        // again and the cycle repeats.
        8 -> launch {
            delay(BonusFabButton.delays.random())
            animationState.value = BonusFabButton.AnimationState.PLAY_RIGHT_UP
            squash.floatValue = 0.95f
            stretch.floatValue = 1.05f
            tilt.floatValue = 10.0f
        }

        else -> throw NoWhenBranchMatchedException()
    }
}
