/*
 * Suspends while animating this Float Animatable to the offset that the stories container scope
 * computes from the given duration.
 */
package com.work.app.ui.storiesFlow

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun Animatable<Float, AnimationVector1D>.animatePostScroll(
   commonScrollScope: StoriesContainerScope,
   duration: Long,
) {
    val offset = commonScrollScope.computeScrollOffset(duration)
    animateTo(offset)
}
