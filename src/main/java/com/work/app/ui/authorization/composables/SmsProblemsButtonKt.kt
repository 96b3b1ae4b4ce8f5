/*
 * Provides the small link-style button that lets the user report that the SMS did not arrive.
 */
package com.work.app.ui.authorization.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.olimp.app.R
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonHeight
import com.work.app.uiCoreCompose.components.button.model.ButtonType

/**
 * Only the click handler and modifier vary; the label, link style and S height are fixed.
 */
@Composable
internal fun SmsProblemsButton(onClick: () -> Unit, modifier: Modifier) = BaseButtonWithText(
	text = stringResource(R.string.sms_not_delivered),
	type = ButtonType.Link,
	height = ButtonHeight.S,
	onClick = onClick,
	modifier = modifier
)
