/*
 * Defines how a filter chip picks its icon, text and background colours for the selected and
 * unselected states. Each style returns these colours from resolveColors, which is composable
 * because the two fixed styles read the current AppTheme colour scheme. Primary and Secondary
 * differ only in the unselected background. Custom returns the colours it was given and does not
 * read the theme.
 */
package com.work.app.uiCoreCompose.components.filterChip

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.work.app.uiCoreCompose.theme.theme.AppTheme

sealed interface FilterChipStyle {

    /**
     * Must be called from a composable context, because the fixed styles read AppTheme here.
     */
    @Composable
    fun resolveColors(): Colors

    data class Colors(
        val iconColors: IconColors,
        val textColors: TextColors,
        val backgroundColors: BackgroundColors
    )

    data class IconColors(
        val selected: Color,
        val unselected: Color
    )

    data class TextColors(
        val selected: Color,
        val unselected: Color
    )

    data class BackgroundColors(
        val selected: Color,
        val unselected: Color
    )

    /**
     * A selected chip inverts its colours: a brand background with onPrimary icon and text, while
     * an unselected chip shows brand on onPrimary.
     */
    data object Primary : FilterChipStyle {
        @Composable
        override fun resolveColors(): Colors = Colors(
            iconColors = IconColors(
                selected = AppTheme.appColorScheme.onPrimary,
                unselected = AppTheme.appColorScheme.brand
            ),
            textColors = TextColors(
                selected = AppTheme.appColorScheme.onPrimary,
                unselected = AppTheme.appColorScheme.brand
            ),
            backgroundColors = BackgroundColors(
                selected = AppTheme.appColorScheme.brand,
                unselected = AppTheme.appColorScheme.onPrimary
            )
        )
    }

    /**
     * Keeps the selected look of Primary, so both styles match once a chip is chosen.
     */
    data object Secondary : FilterChipStyle {
        @Composable
        override fun resolveColors(): Colors = Colors(
            iconColors = IconColors(
                selected = AppTheme.appColorScheme.onPrimary,
                unselected = AppTheme.appColorScheme.brand
            ),
            textColors = TextColors(
                selected = AppTheme.appColorScheme.onPrimary,
                unselected = AppTheme.appColorScheme.brand
            ),
            backgroundColors = BackgroundColors(
                selected = AppTheme.appColorScheme.brand,
                unselected = AppTheme.appColorScheme.backgroundSecondary
            )
        )
    }

    /**
     * Holds fixed colours chosen by the caller; the properties are private, so only resolveColors
     * exposes them.
     */
    data class Custom(
        private val iconColors: IconColors,
        private val textColors: TextColors,
        private val backgroundColors: BackgroundColors
    ) : FilterChipStyle {
        @Composable
        override fun resolveColors(): Colors = Colors(
            iconColors = iconColors,
            textColors = textColors,
            backgroundColors = backgroundColors
        )
    }
}
