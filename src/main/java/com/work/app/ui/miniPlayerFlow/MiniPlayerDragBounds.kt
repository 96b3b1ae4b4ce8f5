package com.work.app.ui.miniPlayerFlow

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import com.work.app.ui.miniPlayerFlow.model.MiniPlayerPaddingValues

internal class MiniPlayerDragBounds(
    private val density: Density,
    private val offsetAnimatable: Animatable<Offset, AnimationVector2D>,
    private val boundHeight: Int,
    private val paddingValues: MiniPlayerPaddingValues,
    private val size: DpSize
) {

    suspend operator fun invoke() {
        // The height in px is used in the bottom bound check.
        val sizeCoerced = with(density) { size.height.toPx() }
        val offsetY = offsetAnimatable.value.y
        val offsetX = offsetAnimatable.value.x

        // The bottom check wins, and its early return skips the top check. For example, with
        // boundHeight 1000, bottom padding 50 and height 200px, y snaps to 750.
        if (offsetY + sizeCoerced >= boundHeight - paddingValues.bottomPaddingPx) {
            offsetAnimatable.animateTo(
                Offset(
                    x = offsetX,
                    y = boundHeight - sizeCoerced - paddingValues.bottomPaddingPx
                )
            )
            return
        }

        // This only moves the player down to topPaddingPx. x is kept unchanged.
        if (offsetY <= paddingValues.topPaddingPx) {
            offsetAnimatable.animateTo(
                targetValue = Offset(
                    x = offsetX,
                    y = paddingValues.topPaddingPx.toFloat()
                )
            )
        }
    }
}
