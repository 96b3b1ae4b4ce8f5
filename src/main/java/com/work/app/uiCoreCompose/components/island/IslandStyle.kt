/*
 * Defines the card styles as a sealed set of objects, each with a corner radius in dp and a
 * composable container color taken from the app theme. It also provides a helper that builds a
 * fixed Shape for a given island type.
 */
package com.work.app.uiCoreCompose.components.island

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * radius is a plain Float read as dp. IslandCard animates toward radius.dp, while shapeFor uses it
 * directly.
 */
sealed class IslandStyle(val radius: Float) {
    /**
     * The function is composable so implementations can read AppTheme. All three styles return the
     * same container color and differ only in radius.
     */
    @Composable
    abstract fun containerColor(): Color

    /**
     * Primary is IslandCard's default style, so a card with no style given gets 16 dp corners.
     */
    data object Primary : IslandStyle(radius = 16f) {
        @Composable
        override fun containerColor(): Color = AppTheme.appColorScheme.container
    }

    data object Secondary : IslandStyle(radius = 12f) {
        @Composable
        override fun containerColor(): Color = AppTheme.appColorScheme.container
    }

    data object Tertiary : IslandStyle(radius = 8f) {
        @Composable
        override fun containerColor(): Color = AppTheme.appColorScheme.container
    }

    /**
     * This gives a fixed shape using the same corner mapping as IslandCard's target radii.
     * NO_ROUNDED has no rounded corners.
     */
    fun shapeFor(type: IslandType): Shape = when (type) {
        IslandType.ALL_ROUNDED -> RoundedCornerShape(radius.dp)
        IslandType.TOP_ROUNDED -> RoundedCornerShape(
            topStart = radius.dp,
            topEnd = radius.dp,
            bottomEnd = 0.dp,
            bottomStart = 0.dp
        )
        IslandType.BOTTOM_ROUNDED -> RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 0.dp,
            bottomEnd = radius.dp,
            bottomStart = radius.dp
        )

        IslandType.NO_ROUNDED -> RectangleShape
    }
}
