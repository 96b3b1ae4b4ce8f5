/*
 * Turns one pin-code effect into animations for one dot, launching each in the given scope so that
 * none of them blocks the caller.
 */
package com.work.app.ui.qlFlow.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import com.work.app.ui.qlFlow.PinCodeEffect
import com.work.app.uiCoreCompose.shake.ShakeController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun handleDotEffect(
    effect: PinCodeEffect,
    dotIndex: Int,
    scope: CoroutineScope,
    scaleAnimatable: Animatable<Float, AnimationVector1D>,
    shakeController: ShakeController,
    colorState: MutableState<ColorState>,
) {
    when (effect) {
        is PinCodeEffect.Popup -> if (effect.element == dotIndex) {
            scope.launch { scaleAnimatable.scaleDot() }
        }
        is PinCodeEffect.AllError -> {
            // Separate launches let the pop, the shake and the error flash run at the same time
            // rather than one after another.
            scope.launch { scaleAnimatable.scaleDot() }
            scope.launch { shakeDot(shakeController) }
            scope.launch { flashDotError(colorState) }
        }
        is PinCodeEffect.AllSuccess -> {
            scope.launch { scaleAnimatable.scaleDot() }
            scope.launch { flashDotSuccess(colorState) }
        }
    }
}
