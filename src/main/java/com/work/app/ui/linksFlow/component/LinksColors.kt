/*
 * Reads the active theme's dark flag to choose links-screen colors: the top bar uses the accent
 * color, and content uses white.
 */
package com.work.app.ui.linksFlow.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.work.app.uiCoreCompose.theme.colors.AccentColor
import com.work.app.uiCoreCompose.theme.colors.white
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun getLinksTopBarColor(): Color {
    val isDark = AppTheme.appColorScheme.isDark
    // In dark theme the accent keeps its hue but drops to 90% opacity.
    return if (isDark) AccentColor.copy(alpha = 0.9f) else AccentColor
}

// The same color is used in both light and dark themes.
@Composable
fun getLinksContentColor(): Color {
    val isDark = AppTheme.appColorScheme.isDark
    return if (isDark) white else white
}
