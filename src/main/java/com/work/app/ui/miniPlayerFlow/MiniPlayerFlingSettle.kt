/*
 * Settles the mini player after a fling. It projects the decay stop point from the tracked
 * velocity on each axis and clamps it into the box from (0, 0) to (maxX, maxY). It then springs
 * the offset there and clears the tracker afterwards.
 */
package com.work.app.ui.miniPlayerFlow

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.core.spring
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.Velocity

internal class MiniPlayerFlingSettle(
    private val velocityTracker: VelocityTracker,
    private val decaySpec: DecayAnimationSpec<Float>,
    private val offsetAnimatable: Animatable<Offset, AnimationVector2D>,
    private val maxX: Float,
    private val maxY: Float
) {
    suspend fun invoke() {
        val velocity = velocityTracker.calculateVelocity(
            Velocity(
                Float.MAX_VALUE,
                Float.MAX_VALUE
            )
        )
        val startOffset = offsetAnimatable.value

        val finalX = decaySpec
            .calculateTargetValue(startOffset.x, velocity.x)
            .coerceIn(0f, maxX)

        val finalY = decaySpec
            .calculateTargetValue(startOffset.y, velocity.y)
            .coerceIn(0f, maxY)

        offsetAnimatable.animateTo(
            targetValue = Offset(finalX, finalY),
            animationSpec = spring(
                dampingRatio = 0.5f,
                stiffness = 400f
            )
        )

        velocityTracker.resetTracking()
    }
}
