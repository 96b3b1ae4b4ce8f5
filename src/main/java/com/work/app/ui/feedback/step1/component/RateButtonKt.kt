/*
 * Draws a rate button holding one icon, with colours chosen from the RateButtonType. Like and
 * Dislike build custom colour providers, while Disabled reuses the stock Positive type; the result
 * goes to BaseButton with the click handler and modifier.
 */
package com.work.app.ui.feedback.step1.component

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.button.BaseButton
import com.work.app.uiCoreCompose.components.button.component.rememberButtonColorProvider
import com.work.app.uiCoreCompose.components.button.component.rememberColorProvider
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.theme.colors.red
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun RateButton(modifier: Modifier, type: RateButtonType, image: Painter, onClick: () -> Unit) {
	// The local shadows the parameter, so from here on type means the resolved ButtonType.
	val type = when(type) {
		// Like reads success and onPrimary from the theme inside each provider lambda.
		RateButtonType.Like -> ButtonType.Custom(
			containerColorProvider = rememberButtonColorProvider { AppTheme.appColorScheme.success },
			borderColorProvider = rememberButtonColorProvider { AppTheme.appColorScheme.success },
			contentColorProvider = rememberButtonColorProvider { AppTheme.appColorScheme.onPrimary }
		)
		RateButtonType.Disabled -> ButtonType.Positive
		// Dislike uses fixed colours: a transparent fill with a red border and red content.
		RateButtonType.Dislike -> ButtonType.Custom(
			containerColorProvider = rememberColorProvider(color = Color.Transparent),
			borderColorProvider = rememberColorProvider(color = red),
			contentColorProvider = rememberColorProvider(color = red)
		)
	}

	// Color.Unspecified keeps the painter's own colours, and a null contentDescription leaves the
	// icon unlabelled for accessibility services.
	BaseButton(
		type = type,
		onClick = onClick,
		modifier = modifier
	) { _ ->
		Icon(painter = image, contentDescription = null, modifier = Modifier
			.size(24.dp), tint = Color.Unspecified)
	}
}
