package com.work.app.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.work.app.uiCoreCompose.theme.colors.ColorChipSelectedText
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
        chipSelectedTextColor = ColorChipSelectedText,
        actionButtonBackgroundColor = color
    )
    override val themeDark: SportColor.Theme = SportColor.Theme(
        primaryColor = color,
        timelineColor = Color(darkenColor(color.toArgb())),
        tabUnderlineColor = color,
        tabSelectedTextColor = ColorChipSelectedText,
        chipSelectedFillColor = color,
        chipSelectedTextColor = ColorChipSelectedText,
        actionButtonBackgroundColor = color
    )

    override val iconTintColorLight: Color = color
    override val iconTintColorDark: Color = color
}
