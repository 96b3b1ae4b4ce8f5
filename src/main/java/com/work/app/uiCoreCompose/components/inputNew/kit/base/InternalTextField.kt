/*
 * Builds the shared text field on BasicTextField around a TextFieldState, and turns each nullable
 * option into a concrete default before drawing. Icons, the placeholder and colors are resolved
 * first and handed to baseDecorator, which draws the shape, border, placeholder and icons around
 * the inner field. One interaction source feeds the field, the decorator and the focus state read
 * by the clear button, so all three see the same focus.
 */
package com.work.app.uiCoreCompose.components.inputNew.kit.base

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.components.inputNew.TEXT_FIELD_CONTENT_PADDING
import com.work.app.uiCoreCompose.components.inputNew.TextFieldIcon
import com.work.app.uiCoreCompose.components.inputNew.applyTextStyle
import com.work.app.uiCoreCompose.components.inputNew.baseDecorator
import com.work.app.uiCoreCompose.components.inputNew.baseTextFieldBorderThickness
import com.work.app.uiCoreCompose.components.inputNew.defaultShape
import com.work.app.uiCoreCompose.components.inputNew.buttons.deleteIconConditional
import com.work.app.uiCoreCompose.components.inputNew.defaultColors
import com.work.app.uiCoreCompose.components.inputNew.placeholderText
import com.work.app.uiCoreCompose.theme.colors.defaultColor
import com.work.app.uiCoreCompose.theme.display20Medium
import com.work.app.uiCoreCompose.theme.textFieldMinHeight
import com.work.app.uiCoreCompose.theme.textFieldPaddingHorizontal
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
internal fun internalTextField(
    modifier: Modifier?,
    shape: Shape? = null,
    isError: Boolean?,
    isEnabled: Boolean?,
    isReadOnly: Boolean? = null,
    textStyle: TextStyle?,
    textState: TextFieldState,
    contentPadding: PaddingValues?,
    inputTransformation: InputTransformation?,
    outputTransformation: OutputTransformation? = null,
    keyboardOptions: KeyboardOptions?,
    keyboardActions: KeyboardActionHandler?,
    label: (@Composable () -> Unit)? = null,
    wrapper: TextWrapper? = null,
    leadingIcon: TextFieldIcon? = null,
    trailingIcon: TextFieldIcon?,
    colors: TextFieldColors? = null,
    lineLimits: TextFieldLineLimits? = null,
    color: Color? = null,
    interactionSource: MutableInteractionSource? = null,
    contentPaddingVertical: Float = TEXT_FIELD_CONTENT_PADDING,
    contentPaddingHorizontal: Float = TEXT_FIELD_CONTENT_PADDING
) {
    val isNotNullIsEnabled = isEnabled ?: true
    val isNotNullIsError = isError ?: false
    // When read-only is not given, it follows the enabled flag: isEnabled=false with
    // isReadOnly=null gives readOnly=true. A value that is passed in always wins.
    val isNotNullIsReadOnly = isReadOnly ?: !isNotNullIsEnabled
    // When no style is given, the text color comes from textInput through applyTextStyle, which
    // also receives the enabled flag.
    val isNotNullTextStyle = textStyle
        ?: applyTextStyle(isNotNullIsEnabled, AppTheme.appColorScheme.textInput, display20Medium)
    val isNotNullContentPadding = contentPadding ?: PaddingValues(horizontal = textFieldPaddingHorizontal)
    val isNotNullKeyboardOptions = keyboardOptions ?: KeyboardOptions()
    // The fallback source is remembered so it lasts across recompositions; creating a new one on
    // each pass would reset the collected focus state.
    val isNotNullInteractionSource = interactionSource ?: remember { MutableInteractionSource() }
    // Focus is collected as state so that the clear button recomposes when focus changes.
    val isFocused = isNotNullInteractionSource.collectIsFocusedAsState()

    // For the trailing slot, null and NONE differ: null gets the default clear button, while NONE
    // leaves the slot empty.
    val trailingIconComposable: (@Composable () -> Unit)? = when (trailingIcon) {
        // No trailing icon given: show the button that clears the text
        null -> {
            {
                // The lambda is keyed on textState, so passing a different state builds a new
                // lambda that clears that state.
                val clearAction = remember(textState) { { textState.clearText() } }

                // The button receives the enabled and focus state, and visible is true only while
                // the field holds text. Reading textState.text here recomposes the slot as the
                // text changes.
                deleteIconConditional(
                    onClick = clearAction,
                    enabled = isNotNullIsEnabled,
                    focused = isFocused.value,
                    visible = textState.text.isNotEmpty()
                )
            }
        }

        is TextFieldIcon.NONE -> null
        is TextFieldIcon.Exists -> trailingIcon.iconComposable
    }

    val leadingIconComposable = when (leadingIcon) {
        // The leading slot has no default: null and NONE both leave it empty.
        null, is TextFieldIcon.NONE -> null
        is TextFieldIcon.Exists -> leadingIcon.iconComposable
    }

    // A wrapper takes precedence over label. When a wrapper is set, label is ignored and the
    // unwrapped text is shown as the placeholder.
    val isNotNullLabel: (@Composable () -> Unit)? = if (wrapper == null) label else {
        {
            placeholderText(text = wrapper.unwrapCompose())
        }
    }

    val isNotNullColors = colors ?: defaultColors(enabled = isNotNullIsEnabled)

    // A null modifier becomes Modifier, and defaultMinSize keeps the field at least
    // textFieldMinHeight tall. Line limits fall back to a single line for both the field and the
    // decorator. Both border widths passed to the decorator are equal, so the border thickness
    // does not change with focus.
    BasicTextField(
        state = textState,
        modifier = (modifier ?: Modifier).defaultMinSize(
            minHeight = textFieldMinHeight
        ),
        enabled = isNotNullIsEnabled,
        readOnly = isNotNullIsReadOnly,
        inputTransformation = inputTransformation,
        textStyle = isNotNullTextStyle,
        keyboardOptions = isNotNullKeyboardOptions,
        onKeyboardAction = keyboardActions,
        lineLimits = lineLimits ?: TextFieldLineLimits.SingleLine,
        onTextLayout = null,
        interactionSource = isNotNullInteractionSource,
        cursorBrush = SolidColor(color ?: defaultColor),
        outputTransformation = outputTransformation,
        decorator = baseDecorator(
            shape = shape ?: defaultShape,
            state = textState,
            enabled = isNotNullIsEnabled,
            lineLimits = lineLimits ?: TextFieldLineLimits.SingleLine,
            outputTransformation = outputTransformation,
            interactionSource = isNotNullInteractionSource,
            placeholder = isNotNullLabel,
            leadingIcon = leadingIconComposable,
            trailingIcon = trailingIconComposable,
            isError = isNotNullIsError,
            colors = isNotNullColors,
            contentPadding = isNotNullContentPadding,
            borderWidthFocused = baseTextFieldBorderThickness,
            borderWidth = baseTextFieldBorderThickness
        ),
        scrollState = rememberScrollState(),
    )
}
