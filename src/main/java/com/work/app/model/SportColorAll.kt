package com.work.app.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.work.app.uiCoreCompose.theme.colors.ColorChipSelectedText
import com.work.app.uiCoreCompose.theme.colors.ColorPrimaryTextLight
import com.work.app.uiCoreCompose.theme.colors.ColorSecondaryText
import com.work.app.util.darkenColor

object SportColorAll : SportColor {

    override val themeLight: SportColor.Theme = SportColor.Theme(
        primaryColor = ColorPrimaryTextLight,
        timelineColor = Color(darkenColor(ColorPrimaryTextLight.toArgb())),
        tabUnderlineColor = ColorPrimaryTextLight,
        tabSelectedTextColor = ColorPrimaryTextLight,
        chipSelectedFillColor = ColorPrimaryTextLight,
        chipSelectedTextColor = ColorChipSelectedText,
        actionButtonBackgroundColor = ColorPrimaryTextLight
    )

    override val themeDark: SportColor.Theme = SportColor.Theme(
        primaryColor = ColorSecondaryText,
        timelineColor = Color(darkenColor(ColorSecondaryText.toArgb())),
        tabUnderlineColor = ColorSecondaryText,
        tabSelectedTextColor = ColorSecondaryText,
        chipSelectedFillColor = ColorSecondaryText,
        chipSelectedTextColor = ColorChipSelectedText,
        actionButtonBackgroundColor = ColorSecondaryText
    )

    override val iconTintColorLight: Color = SportColorDefault.iconTintColorLight
    override val iconTintColorDark: Color = SportColorDefault.iconTintColorDark
}
