/*
 * Binds a TextFieldContract to a Compose text field. The public composable collects the contract's
 * event flow to move or clear focus, observes its uiState with lifecycle awareness, and can
 * request focus once when it first enters composition. It then passes the error and enabled flags
 * from that state, the contract's TextFieldState and the styling arguments to an internal
 * composable. The internal composable stacks a title, the field itself and an error line in a
 * column aligned top-start. Most arguments are nullable and are passed on unchanged.
 */
package com.work.app.uiCoreCompose.components.inputNew.kit.base

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.components.inputNew.disabledAlpha
import com.work.app.uiCoreCompose.components.inputNew.errorFromWrapper
import com.work.app.uiCoreCompose.components.inputNew.titleFromWrapper
import com.work.app.uiCoreCompose.components.inputNew.TextFieldContract
import com.work.app.uiCoreCompose.components.inputNew.TextFieldEvent
import com.work.app.uiCoreCompose.components.inputNew.TextFieldIcon
import kotlinx.coroutines.flow.Flow

/**
 * modifier has no default value, so callers must pass it explicitly, but null is accepted and
 * treated as an empty Modifier.
 */
@Composable
fun BaseTextField(
    textFieldContract: TextFieldContract,
    shape: Shape? = null,
    colors: TextFieldColors? = null,
    label: TextWrapper? = null,
    modifier: Modifier?,
    enabled: Boolean? = null,
    textStyle: TextStyle? = null,
    lineLimits: TextFieldLineLimits? = null,
    leadingIcon: TextFieldIcon? = null,
    placeholder: @Composable (() -> Unit)? = null,
    trailingIcon: TextFieldIcon? = null,
    supportingText: TextWrapper? = null,
    focusRequester: FocusRequester? = null,
    contentPadding: PaddingValues? = null,
    keyboardOptions: KeyboardOptions? = null,
    keyboardActions: KeyboardActionHandler? = null,
    interactionModifier: Modifier? = null,
    interactionSource: MutableInteractionSource? = null,
    inputTransformation: InputTransformation? = null,
    outputTransformation: OutputTransformation? = null,
    requestFocusAtLaunch: Boolean = false,
    minHeight: Float = disabledAlpha,
    minWidth: Float = disabledAlpha,
) {
    val focusManager = LocalFocusManager.current
    // The caller's requester is used if one is given; otherwise one is remembered for this
    // composition. This way the event collector, the launch effect and the modifier below all
    // refer to the same requester.
    val focusRequester = focusRequester ?: remember { FocusRequester() }
    val events: Flow<TextFieldEvent> = textFieldContract.events

    // Because the key is Unit, the collector starts once when the composable enters composition
    // and is cancelled when it leaves. It is not restarted on recomposition, so it keeps using the
    // contract and requester it captured first.
    LaunchedEffect(Unit) {
        // OnFocus requests focus through the shared requester. OnClearFocus clears focus with
        // force = false, so focus that has been captured is not taken away.
        events.collect { event: TextFieldEvent ->
            when (event) {
                is TextFieldEvent.OnFocus -> focusRequester.requestFocus()
                is TextFieldEvent.OnClearFocus -> focusManager.clearFocus(
                    force = false,
                )
            }
        }
    }

    // Each new uiState value recomposes this function. Collection pauses while the lifecycle is
    // below STARTED, which is the default for collectAsStateWithLifecycle.
    val state by textFieldContract.uiState.collectAsStateWithLifecycle()

    // Both keys are constant, so this runs once per entry into composition, and the string only
    // labels the effect. Changing requestFocusAtLaunch on a later recomposition does nothing.
    LaunchedEffect(Unit, "handle requestFocusAtLaunch") {
        if (requestFocusAtLaunch) {
            focusRequester.requestFocus()
            // Moves the cursor behind any text already entered.
            if (textFieldContract.state.text.isNotEmpty()) {
                // Writing the same text again collapses the selection to its end. For example,
                // with "abc" the cursor lands at index 3.
                textFieldContract.state.setTextAndPlaceCursorAtEnd(textFieldContract.state.text.toString())
            }
        }
    }

    // The requester is attached to the outer modifier so that focus requests from the event flow
    // or the launch effect have a node to reach.
    val updateModifier: Modifier = (modifier ?: Modifier).focusRequester(
        focusRequester = focusRequester,
    )

    // Error and enabled values come from uiState, not from this function's arguments. The enabled
    // argument is inverted into isReadOnly: false becomes true, true becomes false, and null stays
    // null. containerColor is always passed as null.
    InternalBaseTextField(
        shape = shape,
        colors = colors,
        isError = state.hasError,
        errorText = state.errorTW,
        isEnabled = state.isEnabled,
        label = label,
        modifier = updateModifier,
        isReadOnly = enabled?.not(),
        textStyle = textStyle,
        lineLimits = lineLimits,
        containerColor = null,
        leadingIcon = leadingIcon,
        placeholder = placeholder,
        trailingIcon = trailingIcon,
        supportingText = supportingText,
        contentPadding = contentPadding,
        textFieldState = textFieldContract.state,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        interactionModifier = interactionModifier,
        interactionSource = interactionSource,
        inputTransformation = inputTransformation,
        outputTransformation = outputTransformation,
        minHeight = minHeight,
        minWidth = minWidth,
    )
}

/**
 * Handles layout only and keeps no state of its own; the given TextFieldState is handed to the
 * inner field, which reads and edits it.
 */
@Composable
internal fun InternalBaseTextField(
    shape: Shape? = null,
    colors: TextFieldColors?,
    isError: Boolean?,
    errorText: TextWrapper?,
    isEnabled: Boolean?,
    label: TextWrapper?,
    modifier: Modifier?,
    isReadOnly: Boolean?,
    textStyle: TextStyle?,
    lineLimits: TextFieldLineLimits? = null,
    containerColor: Color? = null,
    leadingIcon: TextFieldIcon?,
    placeholder: @Composable (() -> Unit)?,
    trailingIcon: TextFieldIcon?,
    supportingText: TextWrapper?,
    contentPadding: PaddingValues?,
    textFieldState: TextFieldState,
    keyboardOptions: KeyboardOptions?,
    keyboardActions: KeyboardActionHandler?,
    interactionModifier: Modifier?,
    interactionSource: MutableInteractionSource?,
    inputTransformation: InputTransformation?,
    outputTransformation: OutputTransformation?,
    minHeight: Float = disabledAlpha,
    minWidth: Float = disabledAlpha,
) {
    // The caller's modifier goes on the whole column; from BaseTextField, this is the one carrying
    // the focus requester. interactionModifier is applied only to the field.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier ?: Modifier,
    ) {
        // Shows the label as a full-width title above the field.
        titleFromWrapper(
            wrapper = label,
            modifier = Modifier.fillMaxWidth(),
        )

        // The parameters are renamed on the way in: placeholder is passed as label, and
        // supportingText is passed as wrapper.
        internalTextField(
            modifier = (interactionModifier ?: Modifier).fillMaxWidth(),
            shape = shape,
            isEnabled = isEnabled,
            isError = isError,
            isReadOnly = isReadOnly,
            textStyle = textStyle,
            textState = textFieldState,
            contentPadding = contentPadding,
            inputTransformation = inputTransformation,
            outputTransformation = outputTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            label = placeholder,
            wrapper = supportingText,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            colors = colors,
            lineLimits = lineLimits,
            interactionSource = interactionSource,
        )

        // Placed last in the column so the error text sits under the field; from BaseTextField it
        // receives errorTW from uiState.
        errorFromWrapper(
            errorWrapper = errorText,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
