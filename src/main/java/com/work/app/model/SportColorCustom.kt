/*
 * Derives a whole scheme from one colour: both modes use it for primary, tab underline, chip fill
 * and action button, and a darkened copy of it for the timeline. Unlike SportColorAll, the dark
 * theme shows selected tab text in white rather than in the colour.
 */
package com.work.app.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.work.app.uiCoreCompose.theme.colors.white
import com.work.app.util.darkenColor

data class SportColorCustom(
    private val color: Color
) : SportColor {
    override val themeLight: SportColor.Theme = SportColor.Theme(
        primaryColor = color,
        timelineColor = Color(darkenColor(color.toArgb())),
        tabUnderlineColor = color,
        tabSelectedTextColor = color,
        chipSelectedFillColor = color,
        chipSelectedTextColor = white,
        actionButtonBackgroundColor = color
    )
    override val themeDark: SportColor.Theme = SportColor.Theme(
        primaryColor = color,
        timelineColor = Color(darkenColor(color.toArgb())),
        tabUnderlineColor = color,
        tabSelectedTextColor = white,
        chipSelectedFillColor = color,
        chipSelectedTextColor = white,
        actionButtonBackgroundColor = color
    )

    /**
     * Both icon tints are the unmodified colour in either mode.
     */
    override val iconTintColorLight: Color = color
    override val iconTintColorDark: Color = color
}
