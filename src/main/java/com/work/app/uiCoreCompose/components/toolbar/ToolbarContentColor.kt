/*
 * Picks the toolbar's content colour from the luminance of the background it sits on.
 */
package com.work.app.uiCoreCompose.components.toolbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils
import com.work.app.uiCoreCompose.theme.colors.paletteLight
import com.work.app.uiCoreCompose.utils.colorAnimationSpec

/**
 * A shared instance that uses both defaults.
 */
val defaultContentColor = ToolbarContentColor()

data class ToolbarContentColor(
    val colorOnDark: Color = Color.Unspecified,
    val colorOnLight: Color = paletteLight
) {
    fun contentColorFor(color: Color): Color {
        val animSpec = colorAnimationSpec
        // The luminance is compared with 0.5. Black (0.0) gives colorOnDark, which defaults to
        // Unspecified, and white (1.0) gives colorOnLight, which defaults to paletteLight.
        return if (ColorUtils.calculateLuminance(color.toArgb()) < 0.5) colorOnDark else colorOnLight
    }
}
