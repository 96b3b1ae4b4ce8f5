/*
 * A single fixed scheme: light mode takes every theme colour from primaryTextColor and dark mode
 * from secondaryTextColor, with white text on selected chips in both. The icon tints are copied
 * from SportColorDefault.
 */
package com.work.app.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.work.app.uiCoreCompose.theme.colors.primaryTextColor
import com.work.app.uiCoreCompose.theme.colors.secondaryTextColor
import com.work.app.uiCoreCompose.theme.colors.white
import com.work.app.util.darkenColor

object SportColorAll : SportColor {

    override val themeLight: SportColor.Theme = SportColor.Theme(
        primaryColor = primaryTextColor,
        timelineColor = Color(darkenColor(primaryTextColor.toArgb())),
        tabUnderlineColor = primaryTextColor,
        tabSelectedTextColor = primaryTextColor,
        chipSelectedFillColor = primaryTextColor,
        chipSelectedTextColor = white,
        actionButtonBackgroundColor = primaryTextColor
    )

    override val themeDark: SportColor.Theme = SportColor.Theme(
        primaryColor = secondaryTextColor,
        timelineColor = Color(darkenColor(secondaryTextColor.toArgb())),
        tabUnderlineColor = secondaryTextColor,
        tabSelectedTextColor = secondaryTextColor,
        chipSelectedFillColor = secondaryTextColor,
        chipSelectedTextColor = white,
        actionButtonBackgroundColor = secondaryTextColor
    )

    override val iconTintColorLight: Color = SportColorDefault.iconTintColorLight
    override val iconTintColorDark: Color = SportColorDefault.iconTintColorDark
}
