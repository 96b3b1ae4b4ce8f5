/*
 * Picks a sport's own theme or icon tint for light or dark mode, and falls back to
 * SportColorDefault when the sport palette isn't allowed. The composable versions read both flags
 * from AppTheme and LocalSportPaletteSupported and pass them to the internal ones.
 */
package com.work.app.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.work.app.uiCoreCompose.compositionLocals.LocalSportPaletteSupported
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun SportColor.iconTintColor(): Color = iconTintColor(AppTheme.appColorScheme.isDark, LocalSportPaletteSupported.current)

@Composable
fun SportColor.theme(): SportColor.Theme = theme(AppTheme.appColorScheme.isDark, LocalSportPaletteSupported.current)

internal fun SportColor.iconTintColor(isDark: Boolean, isAllowed: Boolean): Color {
    return when {
        isAllowed -> if (isDark) iconTintColorDark else iconTintColorLight
        else -> if (isDark) SportColorDefault.iconTintColorDark else SportColorDefault.iconTintColorLight
    }
}

internal fun SportColor.theme(isDark: Boolean, isAllowed: Boolean): SportColor.Theme {
    // Example: isDark true with isAllowed false gives SportColorDefault.themeDark, whatever the
    // receiver is.
    return when {
        isAllowed -> if (isDark) themeDark else themeLight
        else -> if (isDark) SportColorDefault.themeDark else SportColorDefault.themeLight
    }
}
