/*
 * Thin wrapper over the Material 3 Scaffold that fills in app defaults: the theme background as
 * container colour and the module's shared window insets as content insets.
 */
package com.work.app.uiCoreCompose.composables

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.windowInsets as defaultWindowInsets

/**
 * Content receives the PaddingValues that Scaffold computes from topBar and the insets, and should
 * apply them so it is not drawn under the bar.
 */
@Composable
fun BaseScaffold(
	modifier: Modifier,
	topBar: @Composable () -> Unit,
	windowInsets: WindowInsets = defaultWindowInsets,
	containerColor: Color = AppTheme.appColorScheme.background,
	content: @Composable (PaddingValues) -> Unit,
) =
	Scaffold(
		modifier = modifier,
		topBar = topBar,
		containerColor = containerColor,
		contentWindowInsets = windowInsets,
		content = content,
	)

