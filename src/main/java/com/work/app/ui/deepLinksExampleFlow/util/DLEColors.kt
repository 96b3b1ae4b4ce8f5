/*
 * Picks surface and accent colours for the current theme, switching on the app colour scheme's
 * dark flag.
 */
package com.work.app.ui.deepLinksExampleFlow.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.work.app.uiCoreCompose.theme.colors.AccentColor
import com.work.app.uiCoreCompose.theme.colors.white
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * In dark mode the surface is the accent colour at 90% alpha; in light mode it is fully opaque.
 */
@Composable
fun getDleSurfaceColor(): Color =
    if (AppTheme.appColorScheme.isDark) AccentColor.copy(alpha = 0.9f) else AccentColor

@Composable
fun getDleAccentColor(): Color = if (AppTheme.appColorScheme.isDark) white else white
