package com.work.app.ui.deepLinksExampleFlow.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.work.app.uiCoreCompose.theme.colors.PaletteAccent
import com.work.app.uiCoreCompose.theme.colors.PaletteSurface
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * In the dark scheme the surface is drawn at 90% alpha; the light scheme uses the opaque palette
 * colour.
 */
@Composable
fun getDleSurfaceColor(): Color =
    if (AppTheme.appColorScheme.isDark) PaletteSurface.copy(alpha = 0.9f) else PaletteSurface

@Composable
fun getDleAccentColor(): Color = if (AppTheme.appColorScheme.isDark) PaletteAccent else PaletteAccent
