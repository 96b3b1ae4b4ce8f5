/*
 * Installs the mini player's drag gesture. It first computes the bounds the player's top-left
 * corner may reach. It then routes each drag step, drag end and drag cancel to three handler
 * objects. These share one velocity tracker, one decay spec and the same offset animatable. The
 * tracker is created inside this block, so each new invocation starts with empty tracking.
 */
package com.work.app.ui.miniPlayerFlow

import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.generateDecayAnimationSpec
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.work.app.ui.miniPlayerFlow.model.MiniPlayerPaddingValues
import kotlinx.coroutines.coroutineScope

internal class MiniPlayerDraggableHandler(
    private val containerWidth: Int,
    private val size: DpSize,
    private val containerHeight: Int,
    private val paddingValues: MiniPlayerPaddingValues,
    private val offsetAnimatable: Animatable<Offset, AnimationVector2D>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // The decay spec is built from this pointer scope's density, so projected fling distances
        // follow the screen density.
        val generatedDecaySpec = SplineBasedFloatDecayAnimationSpec(this).generateDecayAnimationSpec<Float>()
        val velocityTracker = VelocityTracker()
        // Largest left-edge X that keeps an 18dp right margin. Example: 1080px container, 100dp
        // width at density 3 gives 1080 - 300 - 54 = 726.
        // The class's size, not the pointer scope's measured size.
        val playerSize = this@MiniPlayerDraggableHandler.size
        val maxX = containerWidth - playerSize.width.toPx() - 18.dp.toPx()
        // Largest Y for the top edge is the container height minus the player's height and the
        // bottom padding. For example, a 2000px container, 150dp at density 3 and 60px padding
        // give 2000 - 450 - 60 = 1490.
        val maxY = containerHeight - playerSize.height.toPx() - paddingValues.bottomPaddingPx
        // The handlers receive this scope, which ends only when detectDragGestures returns or is
        // cancelled.
        coroutineScope {
            val dragEnd = MiniPlayerDragEndAction(
                    this,
                    velocityTracker,
                    generatedDecaySpec,
                    offsetAnimatable,
                    maxX,
                    paddingValues,
                    maxY
                )
            // Unlike the drag-end handler, this one gets no padding values.
            val dragCancel = MiniPlayerFlingAction(
                    this,
                    velocityTracker,
                    generatedDecaySpec,
                    offsetAnimatable,
                    maxX,
                    maxY
                )
            val drag = PointerDragHandler(
                    this,
                    offsetAnimatable,
                    velocityTracker
                )
            // The handlers are Java function objects; the gesture detector takes Kotlin lambdas.
            detectDragGestures(
                onDragEnd = { dragEnd.invoke() },
                onDragCancel = { dragCancel.invoke() },
                onDrag = { change, amount -> drag.invoke(change, amount) },
            )
        }
    }
}
