/*
 * Animates four progress values in a loop: the first pair fills in order, all four snap back to
 * zero, then the second pair fills in order.
 */
package com.work.app.ui.common.promoMedia.item

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween

// Runs the two progress pairs one after the other, endlessly
internal suspend fun setProgressing2(one: Animatable<Float, AnimationVector1D>, two: Animatable<Float, AnimationVector1D>,
                                    three: Animatable<Float, AnimationVector1D>, four: Animatable<Float, AnimationVector1D>) {
    // The loop ends only when the calling coroutine is cancelled.
    while (true) {
        // animateTo suspends until it finishes, so two starts only after the 1200 ms fill of one.
        one.animateTo(1f, animationSpec = tween(1200, easing = FastOutSlowInEasing))
        two.animateTo(1f, animationSpec = tween(550, easing = LinearOutSlowInEasing))
        three.snapTo(0f); four.snapTo(0f)
        // One full cycle lasts about 3500 ms: 1200 + 550 ms for each pair.
        one.snapTo(0f); two.snapTo(0f)
        three.animateTo(1f, animationSpec = tween(1200, easing = FastOutSlowInEasing))
        four.animateTo(1f, animationSpec = tween(550, easing = LinearOutSlowInEasing))
    }
}
