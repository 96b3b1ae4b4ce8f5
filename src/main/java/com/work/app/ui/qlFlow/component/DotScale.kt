/*
 * Pops a dot by animating its scale to 1.3 and then back to 1, taking 150 ms each way for 300 ms
 * in total.
 */
package com.work.app.ui.qlFlow.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun Animatable<Float, AnimationVector1D>.scaleDot() {
    animateTo(1.3f, animationSpec = tween(durationMillis = 150))
    animateTo(1f, animationSpec = tween(durationMillis = 150))
}
