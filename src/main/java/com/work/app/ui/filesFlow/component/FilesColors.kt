/*
 * Picks list colors from the theme: the selected color drops to 90% alpha in dark mode, while the
 * default color is identical in both modes.
 */
package com.work.app.ui.filesFlow.component

import androidx.compose.runtime.Composable
import com.work.app.uiCoreCompose.theme.colors.defaultColor
import com.work.app.uiCoreCompose.theme.colors.AccentColor
import com.work.app.uiCoreCompose.theme.theme.AppTheme

val getSelectedColor @Composable get() = if (AppTheme.appColorScheme.isDark) AccentColor.copy(alpha = 0.9f) else AccentColor
val getDefaultColor @Composable get() = if (AppTheme.appColorScheme.isDark) defaultColor else defaultColor
