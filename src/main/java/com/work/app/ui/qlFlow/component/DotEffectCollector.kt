/*
 * Feeds each pin-code effect from the contract to handleDotEffect, together with this dot's index,
 * scope and animation holders.
 */
package com.work.app.ui.qlFlow.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import com.work.app.ui.qlFlow.PinCodeContract
import com.work.app.uiCoreCompose.shake.ShakeController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

private suspend fun collectDotEffects(
    contract: PinCodeContract,
    dotIndex: Int,
    scope: CoroutineScope,
    scaleAnimatable: Animatable<Float, AnimationVector1D>,
    shakeController: ShakeController,
    colorState: MutableState<ColorState>,
) {
    // Launched animations survive when collectLatest cancels a block, because handleDotEffect
    // returns as soon as it has started its coroutines in scope.
    contract.effects.collectLatest { effect ->
        handleDotEffect(effect, dotIndex, scope, scaleAnimatable, shakeController, colorState)
    }
}
