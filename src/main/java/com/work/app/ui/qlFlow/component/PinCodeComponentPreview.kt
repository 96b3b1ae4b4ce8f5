/*
 * Renders PinCodeComponent full screen in the IDE preview pane, driven by DefaultPinCodeContract.
 */
package com.work.app.ui.qlFlow.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import com.work.app.ui.qlFlow.impl.DefaultPinCodeContract
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Preview
@Composable
fun PinCodeComponentPreview() {
	// Paints the theme background behind the component, so the preview shows the screen's colour
	// instead of transparency.
	PinCodeComponent(
		modifier = Modifier
			.fillMaxSize()
			.background(AppTheme.appColorScheme.background, RectangleShape),
		contract = DefaultPinCodeContract,
	)
}
