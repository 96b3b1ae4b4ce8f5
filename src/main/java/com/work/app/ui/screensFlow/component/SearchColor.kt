/*
 * Picks the search color from the theme: the highlight color when the app color scheme is dark,
 * and the default color otherwise.
 */
package com.work.app.ui.screensFlow.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.work.app.uiCoreCompose.theme.theme.AppTheme

val searchColorDefault = Color(0xFF5B9CF7)

val searchColorHighlight = Color(0xFFFCC341)

@Composable
fun searchColor(): Color =
    if (AppTheme.appColorScheme.isDark) searchColorHighlight
    else searchColorDefault
