/*
 * Defines reusable composable slot contents for a pin code screen, built from the app theme's
 * colours and display text styles. Two lambdas have an AnimatedContentScope receiver and a String
 * parameter, so they can serve as AnimatedContent content that redraws whenever the target string
 * changes. The rest have a BoxScope receiver: a logout label, delete and biometric icons, and an
 * empty slot. Because each property uses a getter, every read returns a fresh lambda.
 */
package com.work.app.ui.qlFlow.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.olimp.app.R
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.display20Medium
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Shows the label string bold, full width and centred, using the theme's title colour.
 */
val animatedContentLabelLambda: @Composable() (AnimatedContentScope.(String) -> Unit) 
		get() = { it: String -> 
			Text(
				text = it,
				modifier = Modifier
					.fillMaxWidth()
					.wrapContentHeight(),
				color = AppTheme.appColorScheme.titleText,
				textAlign = TextAlign.Center,
				style = display20Bold
			)
		}

/**
 * Follows the label lambda's layout but uses the secondary text colour and regular weight, with
 * 8dp of vertical padding above and below.
 */
val animatedContentTitleLambda: @Composable() (AnimatedContentScope.(String) -> Unit) 
		get() = { it: String -> 
			Text(
				text = it,
				modifier = Modifier
					.padding(vertical = 8.dp)
					.fillMaxWidth()
					.wrapContentHeight(),
				color = AppTheme.appColorScheme.textSecondary,
				textAlign = TextAlign.Center,
				style = display20Regular
			)
		}

/**
 * Copies display20Medium and overrides only alignment and a 16sp line height, so the shared style
 * stays unchanged.
 */
val logoutButtonLambda: @Composable() (BoxScope.() -> Unit) 
		get() = {
			Text(
				style = display20Medium.copy(
					textAlign = TextAlign.Center,
					lineHeight = 16.sp
				),
				text = stringResource(id = R.string.settings_base_logout),
				color = AppTheme.appColorScheme.onPrimary,
				modifier = Modifier
					.fillMaxWidth()
					.wrapContentHeight(),
			)
		}

/**
 * The null contentDescription makes accessibility services skip this icon; it has a fixed 46dp
 * size and an onPrimary tint.
 */
val deleteIconLambda: @Composable() (BoxScope.() -> Unit) 
		get() = {
			Icon(
				painter = painterResource(R.drawable.icc_pin_code_delete),
				contentDescription = null,
				modifier = Modifier.size(46.dp),
				tint = AppTheme.appColorScheme.onPrimary,
			)
		}

/**
 * Uses the same size and tint as the delete icon, so both slots render at matching dimensions.
 */
val biometricIconLambda: @Composable() (BoxScope.() -> Unit) 
		get() = {
			Icon(
				painter = painterResource(R.drawable.icc_pin_code_biometric),
				contentDescription = null,
				modifier = Modifier.size(46.dp),
				tint = AppTheme.appColorScheme.onPrimary,
			)
		}

/**
 * Draws nothing, for a BoxScope slot that must be supplied but should stay blank.
 */
val emptyBoxLambda: @Composable() (BoxScope.() -> Unit) 
		get() = {
		}
