/*
 * Settles the mini player once a drag ends. It reads the fling velocity from the shared tracker
 * and projects where a decay from the current offset would stop on each axis. It clamps that point
 * into the allowed area and springs the offset there. The tracker must still hold the drag's
 * samples when invoke runs, and it is cleared only after the spring returns.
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
import com.work.app.model.logger
import com.work.app.ui.miniPlayerFlow.model.MiniPlayerPaddingValues

internal class MiniPlayerDragEndSettle(
    private val velocityTracker: VelocityTracker,
    private val decaySpec: DecayAnimationSpec<Float>,
    private val offsetAnimatable: Animatable<Offset, AnimationVector2D>,
    private val maxX: Float,
    private val paddingValues: MiniPlayerPaddingValues,
    private val maxY: Float
) {
    suspend fun invoke() {
        // Float.MAX_VALUE as the cap means the measured velocity is never limited on either axis.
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

        // Unlike X, Y is floored at the top padding rather than 0. For example, start 500, decay
        // target 50 and top padding 80 settle at 80.
        val finalY = decaySpec
            .calculateTargetValue(startOffset.y, velocity.y)
            .coerceIn(paddingValues.topPaddingPx.toFloat(), maxY)

        logger.log("MaxY is $maxY, finalY is $finalY")
        offsetAnimatable.animateTo(
            targetValue = Offset(finalX, finalY),
            animationSpec = spring(
                dampingRatio = 0.5f,
                stiffness = 400f
            )
        )

        // Reached only if animateTo finishes; a snapTo or animateTo on the same Animatable cancels
        // this call first, and the reset is skipped.
        velocityTracker.resetTracking()
    }
}
