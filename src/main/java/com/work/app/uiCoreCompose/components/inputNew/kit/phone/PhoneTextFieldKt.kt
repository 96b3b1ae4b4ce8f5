/*
 * Renders a phone-number text field whose text, focus and status come from a
 * PhoneTextFieldContract. PhoneTextField collects the contract's focus events and its ui state,
 * then passes the state's enabled, error, multi-country and country values to
 * PhoneTextFieldContent. PhoneTextFieldContent fills each null argument with a default taken from
 * the country info: a flag-and-arrow leading icon, the mask as the label, a masking output
 * transformation and a length-limited input transformation. It then hands everything to
 * InternalBaseTextField. The typed text lives in the contract's TextFieldState, so edits go
 * straight to that state.
 */
package com.work.app.uiCoreCompose.components.inputNew.kit.phone

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.maxLength
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.olimp.app.R
import com.work.app.model.CountryInfo
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.inputNew.TextFieldEvent
import com.work.app.uiCoreCompose.components.inputNew.TextFieldIcon
import com.work.app.uiCoreCompose.components.inputNew.trailingIcon
import com.work.app.uiCoreCompose.components.inputNew.kit.base.InternalBaseTextField
import com.work.app.uiCoreCompose.components.inputNew.transformations.searchTransformation
import com.work.app.uiCoreCompose.composables.horizontalSpacerF
import com.work.app.uiCoreCompose.composables.horizontalSpacerJ
import com.work.app.uiCoreCompose.theme.textFieldMinHeight
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * onValueChange is not called on each edit. It is wrapped into a click handler that receives the
 * state read during the latest composition. That handler only fires from the default leading icon,
 * and only when the state has multiple countries.
 */
@Composable
fun PhoneTextField(
    contract: PhoneTextFieldContract,
    modifier: Modifier? = null,
    outerModifier: Modifier? = null,
    label: TextWrapper? = null,
    textStyle: TextStyle? = null,
    innerContent: (@Composable () -> Unit)? = null,
    leadingIcon: TextFieldIcon? = null,
    keyboardOptions: KeyboardOptions? = null,
    keyboardActions: KeyboardActionHandler? = null,
    interactionSource: MutableInteractionSource? = null,
    inputTransformation: InputTransformation? = null,
    outputTransformation: OutputTransformation? = null,
    placeholder: TextWrapper? = null,
    colors: TextFieldColors? = null,
    trailingIcon: TextFieldIcon? = null,
    onValueChange: ((PhoneTextFieldUIState) -> Unit)? = null,
) {
    // Read during composition so that the effect below can clear focus from whichever field
    // currently holds it.
    val focusManager = LocalFocusManager.current
    // Remembered so the same requester survives recomposition. It only reaches the text field
    // through modifierFinal, so requestFocus depends on that modifier being applied.
    val focusRequester = remember { FocusRequester() }
    // Applies the focus events sent by the contract
    LaunchedEffect(Unit) {
        // Keyed on Unit, so collection starts once when the field enters composition and is
        // cancelled when it leaves.
        contract.events().collect { event ->
            when(event) {
                TextFieldEvent.OnFocus -> {
                    focusRequester.requestFocus()
                }
                TextFieldEvent.OnClearFocus -> {
                    focusManager.clearFocus()
                }
            }
        }
    }
    // Reading value here makes the function recompose whenever the contract emits a new state.
    // Collection pauses while the lifecycle is below STARTED.
    val state = contract.uiState.collectAsStateWithLifecycle().value
    // The focus requester is appended after the caller's modifier. A null modifier starts from an
    // empty Modifier, so focus events still work.
    val modifierFinal = (modifier ?: Modifier).focusRequester(focusRequester)
    // contentPadding, color and isReadOnly are passed as null, so this entry point never sets
    // them.
    PhoneTextFieldContent(
        textStyle = textStyle,
        contentPadding = null,
        modifier = modifierFinal,
        color = null,
        innerContent = innerContent,
        outerModifier = outerModifier,
        inputTransformation = inputTransformation,
        outputTransformation = outputTransformation,
        interactionSource = interactionSource,
        colors = colors,
        textFieldState = contract.textFieldState(),
        label = label,
        keyboardActions = keyboardActions,
        keyboardOptions = keyboardOptions,
        placeholder = placeholder,
        isEnabled = state.isEnabled,
        isError = state.hasError,
        supportingText = state.errorText,
        isReadOnly = null,
        onClick = onValueChange?.let{ { it(state) } },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        hasMultipleCountries = state.hasMultipleCountries,
        countryInfo = state.phoneModel.countryInfo
    )
}

/**
 * Stateless: every nullable argument falls back to a default derived from countryInfo or a fixed
 * value. This lets previews or callers without a contract render the same field.
 */
@Composable
fun PhoneTextFieldContent(
    modifier: Modifier?,
    outerModifier: Modifier?,
    textFieldState: TextFieldState,
    textStyle: TextStyle?,
    isEnabled: Boolean?,
    isReadOnly: Boolean?,
    isError: Boolean?,
    contentPadding: PaddingValues?,
    inputTransformation: InputTransformation?,
    outputTransformation: OutputTransformation?,
    keyboardOptions: KeyboardOptions?,
    keyboardActions: KeyboardActionHandler?,
    label: TextWrapper?,
    innerContent: (@Composable () -> Unit)?,
    leadingIcon: TextFieldIcon?,
    interactionSource: MutableInteractionSource?,
    trailingIcon: TextFieldIcon?,
    colors: TextFieldColors?,
    color: Color?,
    supportingText: TextWrapper?,
    placeholder: TextWrapper?,
    onClick: (() -> Unit)?,
    hasMultipleCountries: Boolean?,
    countryInfo: CountryInfo?
) {
    // With no options given, a numeric keyboard is shown.
    val keyboardOptionsFinal = keyboardOptions
        ?: KeyboardOptions(keyboardType = KeyboardType.Number)
    val hasMultipleCountriesFinal = hasMultipleCountries ?: false
    // The empty lambda is remembered so the clickable modifier gets the same instance on every
    // recomposition.
    val onClickFinal = onClick ?: remember { {} }
    // Default leading icon: the country flag and, with several countries, a picker arrow
    val leadingIcon = leadingIcon
        ?: trailingIcon(
            trailingIconComposable = {
                Row(
                    modifier = Modifier
                        .size(textFieldMinHeight)
                        .clip(RoundedCornerShape(16))
                        .smartClickable(
                            enabled = hasMultipleCountriesFinal,
                            onClick = onClickFinal
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The flag is shown only when both countryInfo and its flagSymbol are present.
                    // With no flag and a single country, the Row is an empty, non-clickable square
                    // of textFieldMinHeight.
                    val flagCode = countryInfo?.flagSymbol
                    if (flagCode != null) {
                        horizontalSpacerJ()
                        Text(flagCode)
                    }
                    // The arrow appears under the same condition that enables the click, so it is
                    // shown exactly when tapping can do something.
                    if (hasMultipleCountriesFinal) {
                        horizontalSpacerF()
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_drop_down_rounded),
                            contentDescription = null,
                            tint = AppTheme.appColorScheme.iconTint,
                        )
                    }
                }
            }
        )
    // An explicit label wins. Otherwise the country's uiPhoneMask is shown as the label, and with
    // neither there is no label.
    val labelFinal = label ?: countryInfo?.uiPhoneMask?.toTextWrapper()
    // Keyed on phoneMask, so a new PhoneOutputTransformation is built only when the country's mask
    // changes. With no caller transformation and no mask, the text is shown unformatted.
    val outputTransformationFinal = outputTransformation ?: countryInfo?.phoneMask?.let { phoneMask ->
        remember(phoneMask) {
            PhoneOutputTransformation(phoneMask)
        }
    }
    // The search transformation is chained with a limit of phoneLength characters on the resulting
    // text. For example, with phoneLength 10 an edit that would make the text 11 characters long
    // is rejected. Without countryInfo, input is not limited.
    val inputTransformationFinal = inputTransformation ?: countryInfo?.let{
        InputTransformation.searchTransformation().maxLength(it.phoneLength)
    }
    // The slots are shifted when passed on: innerContent goes to placeholder, placeholder goes to
    // supportingText, and supportingText (the state's error text) goes to errorText.
    InternalBaseTextField(
        textStyle = textStyle,
        contentPadding = null,
        modifier = modifier,
        containerColor = null,
        placeholder = innerContent,
        interactionModifier = outerModifier,
        inputTransformation = inputTransformationFinal,
        outputTransformation = outputTransformationFinal,
        interactionSource = interactionSource,
        colors = colors,
        textFieldState = textFieldState,
        label = labelFinal,
        keyboardActions = keyboardActions,
        keyboardOptions = keyboardOptionsFinal,
        supportingText = placeholder,
        isEnabled = isEnabled,
        isError = isError,
        errorText = supportingText,
        isReadOnly = null,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon
    )
}
