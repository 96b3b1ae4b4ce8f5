/*
 * Wraps the Material 3 Checkbox with app colours and sets the minimum interactive component size
 * to 0.dp, so no extra padding is added around the box to reach a minimum touch size. No state is
 * held here: checked comes in from the caller, and each toggle goes to onCheckedChange, which must
 * update checked for the box to change.
 */
package com.work.app.uiCoreCompose.composables

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.theme.colors.ColorPaletteBrandLight
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Default colours: checked uses the brand colour and unchecked a theme grey, both at 0.7 alpha
 * when disabled; disabled indeterminate is left Unspecified.
 */
@Composable
fun BaseCheckBox(
	checked: Boolean,
	modifier: Modifier = Modifier,
	enabled: Boolean = true,
	// Not passed on to the checkbox.
	isError: Boolean = false,
	colors: CheckboxColors = CheckboxDefaults.colors(
		checkedColor = ColorPaletteBrandLight,
		uncheckedColor = AppTheme.appColorScheme.grayC5,
		checkmarkColor = AppTheme.appColorScheme.whiteKp,
		disabledCheckedColor = ColorPaletteBrandLight.copy(alpha = 0.7f),
		disabledUncheckedColor = AppTheme.appColorScheme.grayC5.copy(alpha = 0.7f),
		disabledIndeterminateColor = Color.Unspecified,
	),
	onCheckedChange: (Boolean) -> Unit,
) =
	// No minimum touch target around the checkbox.
	CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
		Checkbox(
			checked = checked,
			onCheckedChange = onCheckedChange,
			modifier = modifier,
			enabled = enabled,
			colors = colors,
		)
	}
