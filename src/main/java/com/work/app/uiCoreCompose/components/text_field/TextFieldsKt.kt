/*
 * Provides outlined input fields built on the Compose foundation text fields, plus a line of text
 * that animates in and out. Each of the four field composables resolves one placeholder from up to
 * four optional sources. It then hands editing to BasicTextField or BasicSecureTextField and draws
 * the outline with the Material3 OutlinedTextFieldDefaults.DecorationBox. The Container inside it
 * uses defaultShape and the same border thickness whether focused or not. One interaction source
 * is shared by the field, the decoration and the container, so focus and error state drive the
 * border and colours. textWrapperField feeds animatedVisibilityText, which animates the text in
 * and out.
 */
package com.work.app.uiCoreCompose.components.text_field

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.text.BasicSecureTextField
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.TextObfuscationMode
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.components.inputNew.baseTextFieldBorderThickness
import com.work.app.uiCoreCompose.components.inputNew.defaultColors
import com.work.app.uiCoreCompose.components.inputNew.defaultShape
import com.work.app.uiCoreCompose.components.inputNew.applyTextStyle
import com.work.app.uiCoreCompose.components.inputNew.kit.base.annotatedPlaceHolder
import com.work.app.uiCoreCompose.components.inputNew.kit.base.placeHolderText
import com.work.app.uiCoreCompose.components.inputNew.kit.base.resourcePlaceHolder
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.colors.textCursorColor
import com.work.app.uiCoreCompose.theme.inputText
import com.work.app.uiCoreCompose.theme.textFieldMinHeight
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Value-based field over TextFieldValue, so the caller owns both text and selection. The field
 * shows only what is passed back as value, and each edit reaches onValueChange after
 * valueTransformation, which by default returns its input unchanged. Defaults are built in
 * declaration order: textStyle comes from enabled and textColor, so passing only textColor
 * recolours the default style, while passing textStyle leaves textColor unused. The default
 * interaction source is remembered at this call site, so it survives recomposition.
 */
@Composable
@Deprecated("")
fun CustomOutlinedTextField(
    modifier: Modifier,
    enabled: Boolean,
    value: TextFieldValue,
    colors: TextFieldColors = defaultColors(enabled),
    isError: Boolean,
    readOnly: Boolean,
    textColor: Color = AppTheme.appColorScheme.textInput,
    textStyle: TextStyle = applyTextStyle(enabled, textColor, inputText),
    singleLine: Boolean = true,
    onValueChange: (TextFieldValue) -> Unit,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    valueTransformation: (TextFieldValue) -> TextFieldValue = { it },
    placeholder: (@Composable () -> Unit)? = null,
    placeholderText: String? = null,
    @StringRes placeholderRes: Int?,
    placeholderAnnotated: AnnotatedString? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)?,
    suffix: (@Composable () -> Unit)? = null,
    cursorColor: Color = textCursorColor,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // The first placeholder source that is set wins
    @Suppress("NAME_SHADOWING")
    val placeholder = placeholder
        ?: placeholderText?.let { text -> @Composable { placeHolderText(text = text) } }
        ?: placeholderRes?.let { res -> @Composable { resourcePlaceHolder(resId = res) } }
        ?: placeholderAnnotated?.let { annotated -> @Composable { annotatedPlaceHolder(annotatedString = annotated) } }

    // The transformation runs before the caller sees the edit: a transform that keeps only digits
    // turns a typed "a1" into "1", and that is what gets stored and shown on the next
    // recomposition. visualTransformation goes both to the field and to the decoration box, which
    // checks the transformed text of value to tell whether the field is empty and so whether the
    // placeholder appears.
    BasicTextField(
        value = value,
        onValueChange = { onValueChange(valueTransformation(it)) },
        modifier = modifier.defaultMinSize(minHeight = textFieldMinHeight),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(cursorColor),
        decorationBox = { innerTextField ->
            OutlinedTextFieldDefaults.DecorationBox(
                value = value.text,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                isError = isError,
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                suffix = suffix,
                colors = colors,
                contentPadding = contentPadding,
                container = {
                    OutlinedTextFieldDefaults.Container(
                        enabled = enabled,
                        isError = isError,
                        interactionSource = interactionSource,
                        colors = colors,
                        shape = defaultShape,
                        focusedBorderThickness = baseTextFieldBorderThickness,
                        unfocusedBorderThickness = baseTextFieldBorderThickness,
                    )
                },
            )
        },
    )
}

/**
 * State-based field in which the caller's TextFieldState holds the text and the field edits it
 * directly, so there is no value callback. inputTransformation filters edits before they reach the
 * state, and outputTransformation changes only what is drawn. keyboardActions is a plain callback
 * that runs for any IME action. interactionSource has no default and must be the instance the
 * caller watches for focus, because it is shared with the decoration and its border.
 */
@Composable
@Deprecated("")
fun CustomOutlinedTextField(
    modifier: Modifier,
    state: TextFieldState,
    enabled: Boolean,
    isError: Boolean,
    readOnly: Boolean,
    textColor: Color = AppTheme.appColorScheme.textInput,
    textStyle: TextStyle = applyTextStyle(enabled, textColor, inputText),
    singleLine: Boolean = true,
    inputTransformation: InputTransformation?,
    outputTransformation: OutputTransformation?,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    keyboardOptions: KeyboardOptions,
    keyboardActions: () -> Unit,
    placeholder: (@Composable () -> Unit)? = null,
    placeholderText: String? = null,
    @StringRes placeholderRes: Int? = null,
    placeholderAnnotated: AnnotatedString?,
    leadingIcon: (@Composable () -> Unit)?,
    trailingIcon: (@Composable () -> Unit)?,
    suffix: (@Composable () -> Unit)? = null,
    colors: TextFieldColors = defaultColors(enabled),
    cursorColor: Color = textCursorColor,
    interactionSource: MutableInteractionSource,
) {
    // Same precedence as the other overloads: an explicit composable, then a plain string, then a
    // string resource, then annotated text. With all four null, the decoration shows no
    // placeholder.
    @Suppress("NAME_SHADOWING")
    val placeholder = placeholder
        ?: placeholderText?.let { text -> @Composable { placeHolderText(text = text) } }
        ?: placeholderRes?.let { res -> @Composable { resourcePlaceHolder(resId = res) } }
        ?: placeholderAnnotated?.let { annotated -> @Composable { annotatedPlaceHolder(annotatedString = annotated) } }

    // onKeyboardAction ignores the default action the handler is given, so only the caller's
    // callback runs and the IME's own behaviour for that action is not triggered. The decoration
    // gets VisualTransformation.None and the raw state text, so its emptiness check reads the
    // stored text rather than what outputTransformation draws.
    BasicTextField(
        state = state,
        modifier = modifier.defaultMinSize(minHeight = textFieldMinHeight),
        enabled = enabled,
        readOnly = readOnly,
        inputTransformation = inputTransformation,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        onKeyboardAction = { keyboardActions() },
        interactionSource = interactionSource,
        cursorBrush = SolidColor(cursorColor),
        outputTransformation = outputTransformation,
        decorator = { innerTextField ->
            OutlinedTextFieldDefaults.DecorationBox(
                value = state.text.toString(),
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                isError = isError,
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                suffix = suffix,
                colors = colors,
                contentPadding = contentPadding,
                container = {
                    OutlinedTextFieldDefaults.Container(
                        enabled = enabled,
                        isError = isError,
                        interactionSource = interactionSource,
                        colors = colors,
                        shape = defaultShape,
                        focusedBorderThickness = baseTextFieldBorderThickness,
                        unfocusedBorderThickness = baseTextFieldBorderThickness,
                    )
                },
            )
        },
    )
}

/**
 * String-based field for callers that do not need the selection: it shows value as given and
 * reports every edit unchanged through onValueChange. Unlike the TextFieldValue overload, enabled,
 * isError, readOnly and trailingIcon have defaults here. Only the modifier, value, onValueChange
 * and the keyboard options and actions must be passed.
 */
@Composable
@Deprecated("")
fun CustomOutlinedTextField(
    modifier: Modifier,
    enabled: Boolean = true,
    value: String,
    colors: TextFieldColors = defaultColors(enabled),
    isError: Boolean = false,
    readOnly: Boolean = false,
    textColor: Color = AppTheme.appColorScheme.textInput,
    textStyle: TextStyle = applyTextStyle(enabled, textColor, inputText),
    singleLine: Boolean = true,
    onValueChange: (String) -> Unit,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    placeholder: (@Composable () -> Unit)? = null,
    placeholderText: String? = null,
    @StringRes placeholderRes: Int? = null,
    placeholderAnnotated: AnnotatedString? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    suffix: (@Composable () -> Unit)? = null,
    cursorColor: Color = textCursorColor,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    @Suppress("NAME_SHADOWING")
    val placeholder = placeholder
        ?: placeholderText?.let { text -> @Composable { placeHolderText(text = text) } }
        ?: placeholderRes?.let { res -> @Composable { resourcePlaceHolder(resId = res) } }
        ?: placeholderAnnotated?.let { annotated -> @Composable { annotatedPlaceHolder(annotatedString = annotated) } }

    // The decoration box reads the same value string, after visualTransformation, to decide
    // whether the field counts as empty. A caller that ignores onValueChange therefore keeps both
    // the text and the placeholder state fixed.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.defaultMinSize(minHeight = textFieldMinHeight),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(cursorColor),
        decorationBox = { innerTextField ->
            OutlinedTextFieldDefaults.DecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                isError = isError,
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                suffix = suffix,
                colors = colors,
                contentPadding = contentPadding,
                container = {
                    OutlinedTextFieldDefaults.Container(
                        enabled = enabled,
                        isError = isError,
                        interactionSource = interactionSource,
                        colors = colors,
                        shape = defaultShape,
                        focusedBorderThickness = baseTextFieldBorderThickness,
                        unfocusedBorderThickness = baseTextFieldBorderThickness,
                    )
                },
            )
        },
    )
}


@Deprecated("")
@Composable
fun CustomSecuredOutlinedTextField(
    modifier: Modifier,
    passwordVisible: Boolean,
    state: TextFieldState,
    enabled: Boolean,
    isError: Boolean,
    readOnly: Boolean = false,
    textColor: Color = AppTheme.appColorScheme.textInput,
    // Hidden characters get extra letter spacing
    textStyle: TextStyle = applyTextStyle(enabled, textColor, inputText).copy(
        letterSpacing = if (passwordVisible) TextUnit.Unspecified else 4.sp
    ),
    singleLine: Boolean = true,
    inputTransformation: InputTransformation?,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    keyboardOptions: KeyboardOptions,
    keyboardActions: () -> Unit,
    placeholder: (@Composable () -> Unit)? = null,
    placeholderText: String?,
    @StringRes placeholderRes: Int? = null,
    placeholderAnnotated: AnnotatedString? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)?,
    suffix: (@Composable () -> Unit)? = null,
    colors: TextFieldColors = defaultColors(enabled),
    cursorColor: Color = textCursorColor,
    interactionSource: MutableInteractionSource,
) {
    // Placeholder precedence matches the other fields. The placeholder is drawn by the decoration
    // rather than the secure field, so the mask does not apply to it.
    @Suppress("NAME_SHADOWING")
    val placeholder = placeholder
        ?: placeholderText?.let { text -> @Composable { placeHolderText(text = text) } }
        ?: placeholderRes?.let { res -> @Composable { resourcePlaceHolder(resId = res) } }
        ?: placeholderAnnotated?.let { annotated -> @Composable { annotatedPlaceHolder(annotatedString = annotated) } }

    BasicSecureTextField(
        state = state,
        modifier = modifier.defaultMinSize(minHeight = textFieldMinHeight),
        enabled = enabled,
        readOnly = readOnly,
        inputTransformation = inputTransformation,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        onKeyboardAction = { keyboardActions() },
        interactionSource = interactionSource,
        cursorBrush = SolidColor(cursorColor),
        decorator = { innerTextField ->
            OutlinedTextFieldDefaults.DecorationBox(
                value = state.text.toString(),
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                isError = isError,
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                suffix = suffix,
                colors = colors,
                contentPadding = contentPadding,
                container = {
                    OutlinedTextFieldDefaults.Container(
                        enabled = enabled,
                        isError = isError,
                        interactionSource = interactionSource,
                        colors = colors,
                        shape = defaultShape,
                        focusedBorderThickness = baseTextFieldBorderThickness,
                        unfocusedBorderThickness = baseTextFieldBorderThickness,
                    )
                },
            )
        },
        textObfuscationMode = if (passwordVisible)
            TextObfuscationMode.Visible
        else TextObfuscationMode.Hidden,
    )
}

/**
 * Shows the wrapper's unwrapped text in an animated line that is visible only while the wrapper
 * reports it is not empty. When it becomes empty, the exit animation runs and the text leaves the
 * layout.
 */
@Composable
fun textWrapperField(
    modifier: Modifier = Modifier,
    textWrapper: TextWrapper
) {
    animatedVisibilityText(
        modifier = modifier,
        value = textWrapper.unwrap(),
        visible = textWrapper.isNotEmpty()
    )
}

/**
 * Single line of primary-coloured body text. Instead of appearing or vanishing at once, it grows
 * from its vertical centre and shrinks back towards it while fading.
 */
@Composable
fun animatedVisibilityText(
    modifier: Modifier = Modifier,
    value: String,
    visible: Boolean
) {
    // The modifier is applied to AnimatedVisibility, not to the Text, so any size or padding set
    // by the caller belongs to the animated container and collapses with it. Enter and exit each
    // join a size change and a fade with +.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = expandVertically(
            expandFrom = Alignment.CenterVertically
        ) + fadeIn(),
        exit = shrinkVertically(
            shrinkTowards = Alignment.CenterVertically
        ) + fadeOut(),
    ) {
        // Colour and style come from the theme rather than from parameters, so every caller gets
        // the same look. value is shown as given, including an empty string.
        Text(
            text = value,
            color = AppTheme.appColorScheme.textPrimary,
            style = body16Regular
        )
    }
}
