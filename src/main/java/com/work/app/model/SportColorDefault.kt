/*
 * Supplies the fallback sport palette that SportColorExt's theme() and iconTintColor() return
 * whenever the sport palette isn't allowed. Both theme variants follow one recipe built from a
 * text color, and both icon tints are the same color.
 */
package com.work.app.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.work.app.uiCoreCompose.theme.colors.iconTint
import com.work.app.uiCoreCompose.theme.colors.primaryTextColor
import com.work.app.uiCoreCompose.theme.colors.secondaryTextColor
import com.work.app.uiCoreCompose.theme.colors.white
import com.work.app.util.darkenColor

object SportColorDefault : SportColor {
    /**
     * The dark theme is built from the secondary text color. The timeline color is a darkened copy of
     * it, and the action button background is white at 10% alpha.
     */
    override val themeDark = run {
        val textColor = secondaryTextColor
        SportColor.Theme(
            primaryColor = textColor,
            timelineColor = Color(darkenColor(textColor.toArgb())),
            tabUnderlineColor = textColor,
            tabSelectedTextColor = textColor,
            chipSelectedFillColor = textColor,
            chipSelectedTextColor = white,
            actionButtonBackgroundColor = white.copy(alpha = 0.1f),
        )
    }
    /**
     * Matches themeDark field for field, except that it starts from the primary text color instead
     * of the secondary one.
     */
    override val themeLight: SportColor.Theme = run {
        val textColor = primaryTextColor
        SportColor.Theme(
            primaryColor = textColor,
            timelineColor = Color(darkenColor(textColor.toArgb())),
            tabUnderlineColor = textColor,
            tabSelectedTextColor = textColor,
            chipSelectedFillColor = textColor,
            chipSelectedTextColor = white,
            actionButtonBackgroundColor = white.copy(alpha = 0.1f),
        )
    }
    override val iconTintColorDark : Color = iconTint
    /**
     * Reuses the dark tint, so light and dark mode share one icon tint. It must stay declared
     * after iconTintColorDark, because object properties initialize top to bottom.
     */
    override val iconTintColorLight : Color = iconTintColorDark
}
