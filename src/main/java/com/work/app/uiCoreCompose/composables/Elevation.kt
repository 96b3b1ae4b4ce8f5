/*
 * Describes card elevation either as a ready Material CardElevation or as a shadow that
 * DefaultCard draws itself.
 */
package com.work.app.uiCoreCompose.composables

import androidx.compose.material3.CardElevation
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed class Elevation {
    data class Default(val value: CardElevation) : Elevation()
    /**
     * blurRadius has no default and must be above 0.dp; the other defaults give an unshifted, 15%
     * black rectangle.
     */
    data class Custom(
        val color: Color = Color.Black.copy(alpha = 0.15f),
        val shape: Shape = RectangleShape,
        val offsetY: Dp = 0.dp,
        val offsetX: Dp = 0.dp,
        val blurRadius: Dp
    ) : Elevation()
}
