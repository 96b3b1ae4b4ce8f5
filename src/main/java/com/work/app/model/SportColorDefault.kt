package com.work.app.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.work.app.uiCoreCompose.theme.colors.defaultIconTintColor
import com.work.app.uiCoreCompose.theme.colors.primaryTextColor
import com.work.app.uiCoreCompose.theme.colors.secondaryTextColor
import com.work.app.uiCoreCompose.theme.colors.sportOverlayColor
import com.work.app.util.darkenColor

/**
 * Fallback palette, used when a sport has no colors of its own or when the sport palette is not
 * allowed in the current composition.
 */
object SportColorDefault : SportColor {
    /**
     * The dark theme is built from the secondary text color. The link color is a darkened copy of
     * it, and the shimmer is the overlay color at 10% alpha.
     */
    override val themeDark = run {
        val textColor = secondaryTextColor
        SportColor.Theme(
            textColor = textColor,
            linkColor = Color(darkenColor(textColor.toArgb())),
            bottomMenuIconToolbarSelectedColor = textColor,
            bottomMenuIconSelectedColor = textColor,
            containerIconSelectedColor = textColor,
            overlayColor = sportOverlayColor,
            shimmerColor = sportOverlayColor.copy(alpha = 0.1f),
        )
    }
    /**
     * Same as the dark theme, but built from the primary text color.
     */
    override val themeLight: SportColor.Theme = run {
        val textColor = primaryTextColor
        SportColor.Theme(
            textColor = textColor,
            linkColor = Color(darkenColor(textColor.toArgb())),
            bottomMenuIconToolbarSelectedColor = textColor,
            bottomMenuIconSelectedColor = textColor,
            containerIconSelectedColor = textColor,
            overlayColor = sportOverlayColor,
            shimmerColor = sportOverlayColor.copy(alpha = 0.1f),
        )
    }
    override val iconTintColorDark : Color = defaultIconTintColor
    /**
     * Light reuses the dark tint, so the default icon tint does not change between themes.
     */
    override val iconTintColorLight : Color = iconTintColorDark
}
