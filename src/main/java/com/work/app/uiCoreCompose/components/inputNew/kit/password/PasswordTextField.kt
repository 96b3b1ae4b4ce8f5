/*
 * Renders a secure password input driven by a TextFieldContract, which supplies the text state, a
 * UI-state flow and a stream of focus events. PasswordTextField listens for those events,
 * optionally takes focus when it first appears, collects the UI state and passes it to
 * PasswordTextFieldLayout. The layout stacks a title, the secure field and an error line in one
 * Column. Text is read and written only through the contract's TextFieldState, so callers see
 * edits without any callback.
 */
package com.work.app.uiCoreCompose.components.inputNew.kit.password

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.components.inputNew.errorFromWrapper
import com.work.app.uiCoreCompose.components.inputNew.titleFromWrapper
import com.work.app.uiCoreCompose.components.inputNew.TextFieldContract
import com.work.app.uiCoreCompose.components.inputNew.TextFieldEvent
import com.work.app.uiCoreCompose.components.inputNew.TextFieldIcon

@Composable
internal fun PasswordTextField(
    textFieldContract: TextFieldContract,
    colors: TextFieldColors? = null,
    supportingText: TextWrapper? = null,
    modifier: Modifier?,
    textStyle: TextStyle? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    icon: TextFieldIcon? = null,
    placeholder: TextWrapper? = null,
    focusRequester: FocusRequester? = null,
    keyboardOptions: KeyboardOptions?,
    keyboardActions: KeyboardActionHandler? = null,
    interactionSource: MutableInteractionSource? = null,
    textFieldModifier: Modifier? = null,
    transformation: InputTransformation? = null,
    requestFocusAtLaunch: Boolean = false
) {
    val focusManager = LocalFocusManager.current
    // A caller-supplied requester is used as is, so outside code can also focus the field;
    // otherwise one is remembered so the same instance survives recomposition and stays attached
    // to the modifier below.
    val focusRequester = focusRequester ?: remember { FocusRequester() }

    // collect event for handling interactions outside of component
    val events = textFieldContract.events
    // Keyed on Unit, so collection starts once when the field enters composition and is cancelled
    // when it leaves; the events flow read at that first run is the one collected.
    LaunchedEffect(Unit) {
        // OnFocus goes through the requester attached to the outer modifier; OnClearFocus clears
        // focus through the focus manager rather than the requester.
        events.collect { event ->
            when (event) {
                is TextFieldEvent.OnFocus -> focusRequester.requestFocus()
                is TextFieldEvent.OnClearFocus -> focusManager.clearFocus()
            }
        }
    }

    // Both keys are constants, so this runs once per entry into composition, and
    // requestFocusAtLaunch is read only at that first run.
    LaunchedEffect(Unit, "handle requestFocusAtLaunch") {
        // handle request focus at launch
        if (requestFocusAtLaunch) {
            focusRequester.requestFocus()
            if (textFieldContract.state.text.isNotEmpty()) {
                // Writing the same text back places the cursor after it, so prefilled "abc" leaves
                // the cursor at index 3 instead of at the start; empty text skips the rewrite.
                textFieldContract.state.setTextAndPlaceCursorAtEnd(textFieldContract.state.text.toString())
            }
        }
    }

    /***
     * Collects the UI state from the contract in lifecycle-aware way
     */
    val uiState by textFieldContract.uiState.collectAsStateWithLifecycle()

    /***
     * Call layout implementation
     */
    PasswordTextFieldLayout(
        modifier = (modifier ?: Modifier)
            .focusRequester(focusRequester),
        textFieldModifier = textFieldModifier,
        textFieldState = textFieldContract.state,
        textStyle = textStyle,
        isError = uiState.hasError,
        isEnabled = uiState.isEnabled,
        textFieldTransformation = transformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        interactionSource = interactionSource,
        icon = icon,
        colors = colors,
        errorWrapper = uiState.errorTW,
        supportingText = supportingText
    )
}

/**
 * Lays out the title, the secure field and the error line top to bottom; the placeholder is passed
 * as a wrapper, with the composable placeholder, cursor colour and read-only flag set to null and
 * both paddings set to 0.
 */
@Composable
internal fun PasswordTextFieldLayout(
    modifier: Modifier? = null,
    textFieldModifier: Modifier? = null,
    textFieldState: TextFieldState,
    textStyle: TextStyle? = null,
    isError: Boolean? = null,
    isReadOnly: Boolean? = null,
    isEnabled: Boolean? = null,
    contentPadding: PaddingValues? = null,
    textFieldTransformation: InputTransformation? = null,
    keyboardOptions: KeyboardOptions?,
    keyboardActions: KeyboardActionHandler? = null,
    placeholder: TextWrapper? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    interactionSource: MutableInteractionSource? = null,
    icon: TextFieldIcon? = null,
    colors: TextFieldColors? = null,
    supportingTextProgressColor: Color? = null,
    errorWrapper: TextWrapper? = null,
    supportingText: TextWrapper? = null
) {
    // A null modifier falls back to the empty Modifier so the Column always receives one.
    Column(modifier = modifier ?: Modifier) {

        // supportingText is shown above the field through the title helper, not below it.
        titleFromWrapper(
            modifier = Modifier
                .fillMaxWidth(),
            wrapper = supportingText
        )

        // fillMaxWidth is always appended to the caller's field modifier, so the field spans the
        // Column width even when no modifier is given.
        InternalSecureTextField(
            modifier = (textFieldModifier ?: Modifier).fillMaxWidth(),
            textFiledState = textFieldState,
            isError = isError,
            isEnabled = isEnabled,
            isReadOnly = null,
            textStyle = textStyle,
            contentPadding = null,
            inputTransformation = textFieldTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActionHandler = keyboardActions,
            placeholder = null,
            placeholderWrapper = placeholder,
            leadingIcon = leadingIcon,
            icon = icon,
            colors = colors,
            cursorColor = null,
            interactionSource = interactionSource,
            paddingVertical = 0f,
            paddingHorizontal = 0f
        )

        // The error text comes from uiState.errorTW while the field's isError comes from
        // uiState.hasError; the two are separate values.
        errorFromWrapper(
            modifier = Modifier
                .fillMaxWidth(),
            errorWrapper = errorWrapper,
        )
    }
}
