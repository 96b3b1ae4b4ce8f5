/*
 * Describes one full palette as constructor slots and maps the many role names that components
 * read onto a few of those slots. The roles are getters evaluated on each read, so a copy with a
 * different grayC8 changes every role chained to it. Composable helpers turn the same slots, plus
 * file-level constants such as AccentColor, into Material3 colour sets for sliders, switches and
 * cards.
 */
package com.work.app.uiCoreCompose.theme.colors

import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Only the constructor slots take part in equals and copy. isDark is stored, but nothing in this
 * class branches on it.
 */
data class AppColorSchemeModel(
    val isDark: Boolean,
    val brand: Color,
    val grayC1: Color,
    val grayC2: Color,
    val grayC3: Color,
    val grayC4: Color,
    val grayC5: Color,
    val grayC6: Color,
    val grayC7: Color,
    val grayC8: Color,
    val grayC9: Color,
    val grayC10: Color,
    val grayC11: Color,
    val grayC12: Color,
    val grayC13: Color,
    val background: Color,
    val ripple: Color,
    val shimmerBase1: Color,
    val shimmerBase2: Color,
    val shimmerHighLight1: Color,
    val shimmerHighLight2: Color,
    val inputBaseColor: Color,
    val inputBorderColor: Color,
    val errorContentColor: Color,
    val errorContainerColor: Color,
    val menuItemColors: MenuItemColors,
    val bottomMenuColors: BottomMenuColors,
    val matchScreenBackground: Color,
    val additionalColorScheme: AdditionalColorScheme,
) {
    // Role names that the components read; each stands for one slot above (light grays run from
    // the page background at grayC1 to the main text at grayC13, the dark ones mirror them).
    val textPrimary: Color get() = grayC13
    /**
     * Roles resolve in chains: titleText reads textPrimary, which reads grayC13. Repointing
     * textPrimary therefore moves titleText, content, textInput, iconPrimary, inputContent,
     * headerTextColor and onBackground together.
     */
    val titleText: Color get() = textPrimary
    val content: Color get() = textPrimary
    val textInput: Color get() = textPrimary
    val iconPrimary: Color get() = textPrimary
    /**
     * grayC8 feeds onBackgroundSecondary, iconTint, iconSecondary, secondary, secondaryColor,
     * unselectedTextColor and sectionHeaderText through this role.
     */
    val textSecondary: Color get() = grayC8
    val onBackgroundSecondary: Color get() = textSecondary
    val iconTint: Color get() = textSecondary
    /**
     * grayC6 feeds hintText, textPlaceholder, radioInactiveColor, iconTertiary, textInactive,
     * mutedColor and scrollbarColor through this role.
     */
    val textTertiary: Color get() = grayC6
    val hintText: Color get() = textTertiary
    val textPlaceholder: Color get() = textTertiary
    val radioInactiveColor: Color get() = textTertiary
    val iconDisabled: Color get() = grayC5
    val border: Color get() = grayC4
    val dividerColor: Color get() = grayC3
    /**
     * The accent roles ignore the palette's slots and return the shared AccentColor, so every
     * scheme instance gives the same value. In the same way, onPrimary, white and whiteKp are
     * fixed to Color.White, and onError follows onPrimary.
     */
    val accent: Color get() = AccentColor
    val fieldAccent: Color get() = AccentColor
    val progressIndicatorColor: Color get() = AccentColor
    val onPrimary: Color get() = Color.White
    val white: Color get() = Color.White
    val whiteKp: Color get() = Color.White
    val container: Color get() = grayC9
    val backgroundSecondary: Color get() = grayC2
    val screenBackground: Color get() = grayC1
    val inputContent: Color get() = textPrimary
    val headerTextColor: Color get() = textPrimary
    val onBackground: Color get() = textPrimary
    val iconSecondary: Color get() = textSecondary
    val secondary: Color get() = textSecondary
    val secondaryColor: Color get() = textSecondary
    val unselectedTextColor: Color get() = textSecondary
    val sectionHeaderText: Color get() = textSecondary
    val iconTertiary: Color get() = textTertiary
    val textInactive: Color get() = textTertiary
    val mutedColor: Color get() = textTertiary
    // The scroll thumb of short lists (basket system variants), in the tertiary gray.
    val scrollbarColor: Color get() = textTertiary
    // Loading placeholders and the bottom bar share the third gray.
    val placeholder: Color get() = grayC3
    val unselectedFillColor: Color get() = grayC3
    val bottomBarBackground: Color get() = grayC3
    val iconBackground: Color get() = grayC2
    val iconButtonBackground: Color get() = grayC2
    val bottomSheetBackground: Color get() = container
    /**
     * Islands use shimmerBase1 and the background uses shimmerBase2. Neither highlight slot has a
     * role getter here.
     */
    val shimmerOnIsland: Color get() = shimmerBase1
    val shimmerOnBackground: Color get() = shimmerBase2
    val success: Color get() = green
    val errorBorder: Color get() = errorContentColor
    // The card colours: an enabled card on the container gray, a disabled one on the third gray.
    val surfaceDim: Color get() = grayC3
    val onError: Color get() = onPrimary

    /**
     * The thumb and the active track and ticks are AccentColor whether the slider is enabled or
     * disabled. Only the enabled inactive track uses SliderInactiveTrackColor; the inactive ticks
     * and both disabled inactive parts use grayC8.
     */
    @Composable
    fun sliderColors(): SliderColors = SliderColors(
        thumbColor = AccentColor,
        activeTrackColor = AccentColor,
        activeTickColor = AccentColor,
        inactiveTrackColor = SliderInactiveTrackColor,
        inactiveTickColor = grayC8,
        disabledThumbColor = AccentColor,
        disabledActiveTrackColor = AccentColor,
        disabledActiveTickColor = AccentColor,
        disabledInactiveTrackColor = grayC8,
        disabledInactiveTickColor = grayC8,
    )

    /**
     * Borders are transparent in all four states, and every state shares SwitchIconColor. When
     * disabled, the thumb becomes SwitchDisabledThumbColor and the track keeps its colour at 0.6
     * alpha; for example, a disabled checked track is AccentColor at 60%.
     */
    @Composable
    fun switchColors(): SwitchColors = SwitchColors(
        checkedThumbColor = SwitchThumbColor,
        checkedTrackColor = AccentColor,
        checkedBorderColor = Color.Transparent,
        checkedIconColor = SwitchIconColor,
        uncheckedThumbColor = SwitchThumbColor,
        uncheckedTrackColor = grayC8,
        uncheckedBorderColor = Color.Transparent,
        uncheckedIconColor = SwitchIconColor,
        disabledCheckedThumbColor = SwitchDisabledThumbColor,
        disabledCheckedTrackColor = AccentColor.copy(alpha = 0.6f),
        disabledCheckedBorderColor = Color.Transparent,
        disabledCheckedIconColor = SwitchIconColor,
        disabledUncheckedThumbColor = SwitchDisabledThumbColor,
        disabledUncheckedTrackColor = grayC8.copy(alpha = 0.6f),
        disabledUncheckedBorderColor = Color.Transparent,
        disabledUncheckedIconColor = SwitchIconColor,
    )

    companion object {
        // Reads grayC9 from AppTheme.appColorScheme rather than from an instance, so callers need
        // no scheme object. Container and content get that same gray in both the enabled and the
        // disabled state.
        @Composable
        fun cardColors(): CardColors = CardDefaults.cardColors(
            containerColor = AppTheme.appColorScheme.grayC9,
            contentColor = AppTheme.appColorScheme.grayC9,
            disabledContainerColor = AppTheme.appColorScheme.grayC9,
            disabledContentColor = AppTheme.appColorScheme.grayC9,
        )
    }
}
