/*
 * Renders the phone number input for authorization, with a country flag selector, a masked
 * placeholder and an error message below. The placeholder is built from the country's phone mask
 * and code, and is rebuilt only when countryInfo changes. Typed text passes through a digits-only
 * filter and then the country's mask transformation before it is stored in phoneState.
 * PhoneOutputTransformation formats the text for display. Focus is read from a shared interaction
 * source, so the code prefix can be inserted when the empty field is focused.
 */
package com.work.app.ui.authorization.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.then
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import app.ui.callbacks5.DigitsOnlyTransformation
import app.ui.callbacks5.PhoneMaskTransformation

import com.work.app.model.CountryInfo
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.components.inputNew.buttons.deleteIcon
import com.work.app.uiCoreCompose.components.text_field.CustomOutlinedTextField
import com.work.app.uiCoreCompose.components.text_field.textWrapperField
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
internal fun PhoneTextField(
	phoneState: TextFieldState,
	onClearPhone: () -> Unit,
	countryInfo: CountryInfo,
	isCountrySelectable: Boolean,
	modifier: Modifier,
	enabled: Boolean,
	onCountryClick: () -> Unit,
	isLast: Boolean,
	onNext: (() -> Unit)? = null,
	wrapper: TextWrapper
) {
	val focusManager = LocalFocusManager.current
	val textColor = AppTheme.appColorScheme.brand

	// Mask preview: country code digits fill the leading X slots, the remaining X slots show as 0
	val placeholder = remember(countryInfo) {
		buildAnnotatedString {
			val style = SpanStyle(
				color = textColor,
				fontWeight = FontWeight.Medium
			)

			// Index into countryCode; it starts at 1 and advances only when an X slot takes a code
			// character, so code characters fill X slots in order.
			var maskStartIndex = 1

			// The '+' and any code digits get the brand colour and medium weight, so they stand
			// out from the rest of the preview.
			withStyle(style) {
				append('+')
			}

			(1..countryInfo.phoneMask.lastIndex).forEach { i ->
				val symbol = countryInfo.countryCode?.getOrNull(maskStartIndex)

				// Once a code character is missing, every later one is missing too, because the
				// index only grows; from then on each X shows as '0' and other mask characters are
				// kept. Trace: mask "+XX-XX" with code "123" gives "+23-00".
				if (symbol == null) {
					val s = countryInfo.phoneMask[i]
					append(if (s == 'X') '0' else s)
				} else {
					// Non-X mask characters, such as separators, are copied without using up a
					// code character.
					when (countryInfo.phoneMask[i]) {
						'X' -> {
							withStyle(style) { append(symbol) }
							maskStartIndex += 1
						}
						else -> append(countryInfo.phoneMask[i])
					}
				}
			}
		}
	}

	// Passed below as outputTransformation, so it formats only what is shown. It is recreated only
	// when the mask string changes.
	val inputTransformation = remember(countryInfo.phoneMask) {
		PhoneOutputTransformation(phoneMask = countryInfo.phoneMask)
	}

	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		// The same source is given to the text field, so isFocused follows that field's focus.
		val interactionSource = remember { MutableInteractionSource() }
		val isFocused by interactionSource.collectIsFocusedAsState()

		// Prefill the country code when the empty field gains focus
		LaunchedEffect(isFocused) {
			// Runs each time focus changes but only acts on gaining focus with empty text. With a
			// null countryCode it appends an empty string, and the field stays empty.
			if (isFocused && phoneState.text.isEmpty()) {
				phoneState.edit { append(countryInfo.countryCode?.let { "+$it" } ?: "") }
			}
		}

		// readOnly follows enabled, and the error state is on whenever the wrapper has text, which
		// textWrapperField then shows below.
		CustomOutlinedTextField(
			modifier = Modifier
				.padding(bottom = 8.dp)
				.fillMaxWidth()
				.wrapContentHeight()
				.testTag("input:auth_phone_number"),
			state = phoneState,
			enabled = enabled,
			isError = wrapper.isNotEmpty(),
			readOnly = !enabled,
			placeholderAnnotated = placeholder,
			leadingIcon = {
				Row(
					modifier = Modifier
						.clip(RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp))
						.clickable(enabled = isCountrySelectable && enabled) {
							// The flag area is clickable only when the country is selectable and
							// the field is enabled.
							onCountryClick()
						}
						.padding(start = 16.dp, end = 12.dp),
					horizontalArrangement = Arrangement.spacedBy(4.dp),
					verticalAlignment = Alignment.CenterVertically
				) {
					Text(text = countryInfo.flagSymbol)
					// The arrow depends only on isCountrySelectable, so it still shows while the
					// field is disabled.
					if (isCountrySelectable) {
						Icon(
							imageVector = Icons.Filled.ArrowDropDown,
							contentDescription = null,
						)
					}
				}
			},
			keyboardOptions = KeyboardOptions(
				keyboardType = KeyboardType.Phone,
				imeAction = if (!isLast) ImeAction.Next else ImeAction.Done
			),
			inputTransformation = InputTransformation
				.then(remember { DigitsOnlyTransformation() })
				// no extra rules for the region code
				.then(InputTransformation)
				.then(remember(countryInfo) { PhoneMaskTransformation(countryInfo) }),
			outputTransformation = inputTransformation,
			keyboardActions = {
				if (isLast) focusManager.clearFocus() else {
					// Focus moves down before onNext runs. The Done action on the last field only
					// clears focus and never calls onNext.
					focusManager.moveFocus(FocusDirection.Down)
					onNext?.invoke()
				}
			},
			suffix = {
				deleteIcon(
					onClick = onClearPhone,
					enabled = phoneState.text.isNotEmpty() && enabled
				)
			},
			trailingIcon = null,
			interactionSource = interactionSource
		)

		// Shows the wrapper's message under the field. An empty wrapper also leaves isError off.
		textWrapperField(
			textWrapper = wrapper
		)
	}
}
