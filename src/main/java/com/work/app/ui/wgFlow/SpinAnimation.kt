/*
 * Turns a float linearly to 360 over 500 ms, then resets it to 0.
 */
package com.work.app.ui.wgFlow

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

suspend fun spinAnimation(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.animateTo(
        targetValue = 360f,
        animationSpec = tween(
            durationMillis = 500,
            easing = LinearEasing
        )
    )
    // Without this reset, a repeated call would start at 360 and not move.
    animatable.snapTo(0f)
}
