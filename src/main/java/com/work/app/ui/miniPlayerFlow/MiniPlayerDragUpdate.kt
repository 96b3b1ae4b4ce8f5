/*
 * Applies one drag step. It moves the offset by the pointer delta at once, then records the new
 * position with the event's uptime in the velocity tracker, where a later settle reads the fling
 * velocity.
 */
package com.work.app.ui.miniPlayerFlow

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker

// The boxed constructor lets PointerDragHandler (Java) build it with the drag Offset.
@OptIn(ExperimentalStdlibApi::class) @JvmExposeBoxed
internal class MiniPlayerDragUpdate(
    private val offsetAnimatable: Animatable<Offset, AnimationVector2D>,
    private val dragAmount: Offset,
    private val velocityTracker: VelocityTracker,
    private val change: PointerInputChange
) {
    suspend fun invoke() {
        val newValue = offsetAnimatable.value + dragAmount
        // snapTo also stops any running spring, so a new drag interrupts settling.
        offsetAnimatable.snapTo(newValue)
        velocityTracker.addPosition(change.uptimeMillis, newValue)
    }
}
