/*
 * Provider that returns the Lottie animation's current progress each time it is invoked.
 */
package com.work.app.ui.betFlow.success

import com.airbnb.lottie.compose.LottieAnimationState

internal class LottieProgress(
    private val animatable: LottieAnimationState
) : () -> Float {
    override fun invoke() = animatable.value
}
