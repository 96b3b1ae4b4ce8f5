/*
 * Renders an amount input: a centered numeric text field with a minus button on its left edge, a
 * plus button on its right edge, and a thin divider line beside each button. The text lives in
 * amountContract.amountFieldState, while flags such as error, enabled and decimals come from
 * amountContract.uiState. The minus button calls the contract's onClear and the plus button calls
 * its onSubmit. One-shot effects from amountEffects, each filtered against the current uiState,
 * move focus, shake the field, vibrate or hide the keyboard. Focus gains are counted so that a
 * readOnly field is emptied on its first focus after text changes.
 */
package com.work.app.uiCoreCompose.components.amount

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.byValue
import androidx.compose.foundation.text.input.maxLength
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.foundation.text.input.then
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.divider.EmptyDivider
import com.work.app.uiCoreCompose.components.inputNew.TextFieldIcon
import com.work.app.uiCoreCompose.components.inputNew.kit.base.internalTextField
import com.work.app.uiCoreCompose.components.inputNew.transformations.PositiveDecimalOutputTransformation
import com.work.app.uiCoreCompose.effects.focusLaunchedEffect
import com.work.app.uiCoreCompose.effects.hideKeyboardLaunchedEffect
import com.work.app.uiCoreCompose.effects.shakeLaunchedEffect
import com.work.app.uiCoreCompose.effects.vibrateLaunchedEffect
import com.work.app.uiCoreCompose.shake.applyShake
import com.work.app.uiCoreCompose.shake.rememberShakeController
import com.work.app.uiCoreCompose.theme.colors.FocusedBorder
import com.work.app.uiCoreCompose.theme.display20Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.util.vibrate
import kotlinx.coroutines.delay

@Composable
fun AmountComponent(
    modifier: Modifier,
    text: String = "",
    enabled: Boolean = true,
    onActionDone: () -> Unit,
    amountEffects: AmountEffects,
    amountContract: AmountContract,
    amount: Long = 0,
    visible: Boolean = false,
    readOnly: Boolean = false,
) {
    // Counts how many times the field has gained focus. Because remember is keyed on text, any
    // change to text resets the count to 0, so "first focus" means the first focus since text last
    // changed.
    var count by remember(text) { mutableIntStateOf(0) }
    val state = amountContract.uiState
    // This snapshot is read once per composition and drives rendering. The effect predicates below
    // read state.value again, so they see the uiState current when an effect arrives.
    val uiState = state.value

    val context = LocalContext.current

    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    val amountFieldState = amountContract.amountFieldState
    val shakeController = rememberShakeController()
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    // The string form of focused is used as the effect key, so the effect reruns on every focus
    // change. It increments only when focus becomes true, so the initial run with false adds
    // nothing.
    val isFocused = focused.toString()

    LaunchedEffect(isFocused) {
        if (focused) count++
    }
    // Clears the field on the first focus
    LaunchedEffect(count, amountFieldState, text) {
        // The field is emptied only when readOnly is set and the count is exactly 1, so a second
        // focus (count 2) leaves the text untouched. Inside edit, length is already 0 after
        // replace, so the selection collapses to position 0.
        if (count == 1 && readOnly) {
            amountFieldState.edit {
                replace(0, length, "")
                this.selection = TextRange(0, length)
            }
        }
    }
    // Runs once for each amountFieldState. When visible is set, it waits amount milliseconds (the
    // default 0 means no wait), rewrites the text unchanged so the cursor moves to the end, and
    // then requests focus.
    LaunchedEffect(Unit, amountFieldState) {
        if (visible) {
            delay(amount)
            amountFieldState.setTextAndPlaceCursorAtEnd(amountFieldState.text.toString())
            focusRequester.requestFocus()
        }
    }
    // Focus is requested only when the field is not already focused, and the cursor is first
    // placed at the end of the current text.
    focusLaunchedEffect(amountEffects, { state.value.isFocusEnabled(it) }) {
        if (!focused) {
            amountFieldState.setTextAndPlaceCursorAtEnd(amountFieldState.text.toString())
            focusRequester.requestFocus()
        }
    }
    shakeLaunchedEffect(amountEffects, { state.value.isShakeEnabled(it) }) {
        // Shakes the Box that carries applyShake(shakeController), which holds the field and both
        // buttons.
        shakeController.shake(null)
    }
    vibrateLaunchedEffect(amountEffects, { state.value.isVibrateEnabled(it) }) {
        context.vibrate(2, 50L)
    }
    hideKeyboardLaunchedEffect(amountEffects, { state.value.isKeyboardHideEnabled(it) }) {
        // Clearing focus also flips focused to false, which swaps the label back to the sum text.
        focusManager.clearFocus()
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Stacks the field, both buttons and both dividers in one layer. The buttons and dividers
        // align CenterStart and CenterEnd against the field's height.
        Box(
            modifier = Modifier
                .applyShake(shakeController)
                .fillMaxWidth()
                .wrapContentHeight()
                .height(IntrinsicSize.Min),
            contentAlignment = Alignment.TopStart,
        ) {
            // Remembered without keys, so the same instance is reused across recompositions.
            val outputTransformation = remember { PositiveDecimalOutputTransformation() }
            val textFieldColors = OutlinedTextFieldDefaults.colors(
                errorBorderColor = AppTheme.appColorScheme.errorBorder,
                focusedBorderColor = FocusedBorder,
                errorContainerColor = AppTheme.appColorScheme.errorContainerColor,
                unfocusedBorderColor = AppTheme.appColorScheme.border,
                focusedContainerColor = AppTheme.appColorScheme.inputBaseColor,
                disabledContainerColor = AppTheme.appColorScheme.inputBaseColor,
                unfocusedContainerColor = AppTheme.appColorScheme.inputBaseColor,
            )
            // decimals is read on every composition. The filter below is rebuilt each time, so a
            // change to decimals takes effect at once.
            val fractionDigits = uiState.decimals
            // Accepts only non-negative decimals with a limited number of fraction digits
            val positiveInputTransformation = InputTransformation.then(
                InputTransformation.byValue { current, proposed ->
                    val value = proposed.toString()
                    // Only the first '.' or ',' counts as the separator; its index is -1 when
                    // there is none.
                    val separator = value.indexOfFirst { it == '.' || it == ',' }
                    // Every character must be a digit or sit at the separator index, so signs and
                    // a second separator are rejected. For example, "1.2.3" fails at index 3,
                    // while an empty string passes, so the field can be cleared. The fraction
                    // check counts characters after the separator: with decimals 2, "12,345" gives
                    // 6-2-1 = 3 > 2 and is rejected. With decimals 0, "5." gives 2-1-1 = 0 and is
                    // accepted.
                    val valid = value.withIndex().all { (index, char) -> char.isDigit() || index == separator } &&
                        (separator < 0 || value.length - separator - 1 <= fractionDigits)
                    // A rejected edit keeps the previous text, so the keystroke has no effect.
                    if (valid) proposed else current
                }
            )
            // maxLength is chained after the filter and caps the total character count, including
            // the separator. For example, decimals 2 allows 12 characters and decimals 0 allows 9.
            val positiveInputTransformationNew = if (uiState.decimals > 0) {
                positiveInputTransformation.maxLength(uiState.decimals + 10)
            } else {
                positiveInputTransformation.maxLength(9)
            }
            // The field is enabled only when both uiState.isEnabled and the enabled parameter are
            // true. The 44dp start and end padding keeps text clear of the 40dp buttons. Focus
            // changes reach focused through the shared interactionSource, and pressing Done on the
            // keyboard calls onActionDone.
            internalTextField(
                modifier = Modifier
                    .testTag("input:amount")
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                shape = RoundedCornerShape(12.dp),
                isError = uiState.isError,
                isEnabled = uiState.isEnabled && enabled,
                inputTransformation = positiveInputTransformationNew,
                outputTransformation = outputTransformation,
                textStyle = display20Medium.copy(
                    color = AppTheme.appColorScheme.textPrimary,
                    textAlign = TextAlign.Center
                ),
                textState = amountFieldState,
                contentPadding = PaddingValues(start = 44.dp, top = 12.dp, end = 44.dp, bottom = 12.dp),
                keyboardOptions = KeyboardOptions(
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                    showKeyboardOnFocus = true
                ),
                keyboardActions = KeyboardActionHandler { onActionDone() },
                label = {
                    if (focused) {
                        // While focused, an EmptyDivider takes the place of the label, so the sum
                        // text shows only when the field is unfocused.
                        EmptyDivider()
                    } else {
                        Text(
                            text = stringResource(R.string.sum),
                            modifier = Modifier.fillMaxWidth(),
                            color = AppTheme.appColorScheme.textSecondary,
                            style = display20Medium.copy(
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                },
                trailingIcon = TextFieldIcon.NONE,
                colors = textFieldColors,
                interactionSource = interactionSource,
            )
            // This 40dp square sits on the left edge and is clipped to left-side 12dp corners to
            // match the field's shape. It is clickable while uiState.isEnabled is true and calls
            // onClear.
            Box(
                modifier = Modifier
                    .testTag("button:basket_minus")
                    .size(40.dp)
                    .fillMaxSize()
                    .align(Alignment.CenterStart)
                    .clip(RoundedCornerShape(topStart = 12.dp, bottomStart = 12.dp))
                    .smartClickable(
                        enabled = uiState.isEnabled,
                        onClick = amountContract::onClear
                    )
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_minus_amount),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.Center),
                    tint = AppTheme.appColorScheme.textPrimary
                )
            }
            // This mirrors the minus button on the right edge and calls onSubmit.
            Box(
                modifier = Modifier
                    .testTag("button:basket_plus")
                    .size(40.dp)
                    .fillMaxSize()
                    .align(Alignment.CenterEnd)
                    .clip(RoundedCornerShape(topEnd = 12.dp, bottomEnd = 12.dp))
                    .smartClickable(
                        enabled = uiState.isEnabled,
                        onClick = amountContract::onSubmit
                    )
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_plus_amount),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.Center),
                    tint = AppTheme.appColorScheme.textPrimary,
                )
            }

            // Because padding comes before size, the 1dp by 22dp line is pushed 40dp from the
            // left, where the minus button ends.
            Box(
                modifier = Modifier
                    .padding(start = 40.dp)
                    .align(Alignment.CenterStart)
                    .size(width = 1.dp, height = 22.dp)
                    .background(color = AppTheme.appColorScheme.dividerColor, shape = RectangleShape)
            )
            // This mirrors the left line, placing it 40dp from the right edge where the plus
            // button begins.
            Box(
                modifier = Modifier
                    .padding(end = 40.dp)
                    .align(Alignment.CenterEnd)
                    .size(width = 1.dp, height = 22.dp)
                    .background(color = AppTheme.appColorScheme.dividerColor, shape = RectangleShape)
            )
        }
    }
}
