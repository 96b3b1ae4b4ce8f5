/*
 * Shared styling and helper composables for the outlined text fields: a rounded shape, one alpha
 * for every disabled colour, animated title and error labels, a decorator and a matching colour
 * set. The title and error helpers take TextWrapper values, unwrap them and pass the text to
 * BaseTextFieldTitle or BaseTextFieldError, which collapse away when the text is null or empty.
 * baseDecorator wraps OutlinedTextFieldDefaults.decorator with a container whose shape and border
 * widths the caller chooses. defaultColors and applyTextStyle supply the colours and text styles
 * that go with it, all using the same disabled alpha.
 */
package com.work.app.uiCoreCompose.components.inputNew

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.composables.verticalSpacerG
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.title20Regular
import com.work.app.uiCoreCompose.theme.colors.fieldTextColor
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Rounds all four corners by 16 dp, and baseDecorator uses it when no shape is passed.
 */
val defaultShape = RoundedCornerShape(16.dp)
/**
 * Color.copy sets the alpha rather than scaling it, so a colour of any opacity ends up at exactly
 * 0.5 when disabled.
 */
val disabledAlpha = 0.5f

// The outline width of the text fields, focused or not.
val baseTextFieldBorderThickness = 1.dp

// The inner padding of the text fields, in dp.
const val TEXT_FIELD_CONTENT_PADDING = 16f

@Composable
fun BaseTextFieldError(
    text: String?,
    isError: Boolean?,
    modifier: Modifier?,
    textAlignment: TextAlign?
) {
    // A null text becomes empty, which keeps the AnimatedVisibility below hidden. A non-empty text
    // expands and fades in from the vertical centre, and clearing it shrinks and fades it out
    // again.
    val text = text ?: ""
    val alignment = textAlignment ?: TextAlign.Unspecified
    val modifier = modifier ?: Modifier
    AnimatedVisibility(
        visible = text.isNotEmpty(),
        modifier = modifier,
        enter = expandVertically(expandFrom = Alignment.CenterVertically) + fadeIn(),
        exit = shrinkVertically(shrinkTowards = Alignment.CenterVertically) + fadeOut(),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The spacer comes before the error text, so the gap sits above it. BaseTextFieldTitle
            // puts its spacer after the text instead.
            verticalSpacerG()
            // Uses the theme's error colour, the same one defaultColors gives the error border, so
            // the message and the outline match.
            androidx.compose.material3.Text(
                text = text,
                color = AppTheme.appColorScheme.errorContentColor,
                style = body16Regular,
                textAlign = alignment
            )
        }
    }
}

@Composable
fun errorFromWrapper(
    modifier: Modifier,
    textAlignment: TextAlign? = null,
    errorWrapper: TextWrapper?
) {
    // This is null when errorWrapper is null, and BaseTextFieldError treats that like an empty
    // text and stays hidden.
    val text = errorWrapper?.unwrapCompose()
    BaseTextFieldError(text, null, modifier, textAlignment)
}

/**
 * Uses the hint colour by default, the same one defaultColors sets for the placeholder in every
 * state.
 */
@Composable
fun placeholderText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = AppTheme.appColorScheme.hintText
) = Text(
    text = text,
    modifier = modifier,
    color = color,
    style = display20Regular,
)

@Composable
fun BaseTextFieldTitle(
    text: String?,
    isError: Boolean?,
    modifier: Modifier?,
    textAlignment: TextAlign?,
) {
    // Same null handling and enter and exit animation as BaseTextFieldError, but with the title
    // colour and style.
    val text = text ?: ""
    val alignment = textAlignment ?: TextAlign.Unspecified
    val modifier = modifier ?: Modifier

    AnimatedVisibility(
        visible = text.isNotEmpty(),
        modifier = modifier,
        enter = expandVertically(expandFrom = Alignment.CenterVertically) + fadeIn(),
        exit = shrinkVertically(shrinkTowards = Alignment.CenterVertically) + fadeOut(),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = text,
                color = AppTheme.appColorScheme.titleText,
                style = title20Regular,
                textAlign = alignment
            )
            verticalSpacerG()
        }
    }
}

@Composable
fun titleFromWrapper(
    wrapper: TextWrapper?,
    modifier: Modifier,
    textAlignment: TextAlign? = null
) {
    // A null wrapper gives null text, so the title stays collapsed.
    val text = wrapper?.unwrapCompose()
    val isError: Boolean? = null

    BaseTextFieldTitle(text, isError, modifier, textAlignment)
}

@Composable
fun baseDecorator(
    shape: Shape = defaultShape,
    state: TextFieldState,
    enabled: Boolean,
    lineLimits: TextFieldLineLimits,
    outputTransformation: OutputTransformation?,
    interactionSource: MutableInteractionSource,
    placeholder: @Composable (() -> Unit)?,
    leadingIcon: @Composable (() -> Unit)?,
    trailingIcon: @Composable (() -> Unit)?,
    isError: Boolean,
    colors: TextFieldColors,
    contentPadding: PaddingValues,
    borderWidthFocused: Dp,
    borderWidth: Dp,
): TextFieldDecorator {
    // Passes everything except shape and border widths straight to the Material decorator. The
    // trailing lambda replaces its container so those three values can be set.
    return OutlinedTextFieldDefaults.decorator(
        state = state,
        enabled = enabled,
        lineLimits = lineLimits,
        outputTransformation = outputTransformation,
        interactionSource = interactionSource,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        colors = colors,
        contentPadding = contentPadding,
    ) {
        // Gets the same enabled, isError, interactionSource and colors as the decorator, so the
        // border colour and thickness follow the same focus and error state as the rest of the
        // field.
        OutlinedTextFieldDefaults.Container(
            enabled = enabled,
            isError = isError,
            interactionSource = interactionSource,
            colors = colors,
            shape = shape,
            unfocusedBorderThickness = borderWidth,
            focusedBorderThickness = borderWidthFocused
        )
    }
}

/**
 * In the error state only the border changes colour, while the container and text keep their
 * normal colours. Default parameters can read earlier ones, so overriding containerColor also
 * changes the defaults for disabledContainerColor and focusedBorderColor.
 */
@Composable
fun defaultColors(
    enabled: Boolean,
    textColor: Color = fieldTextColor,
    borderColor: Color = if (enabled) {
        AppTheme.appColorScheme.inputBorderColor
    } else {
        // disabledBorderColor reuses borderColor. With enabled false and no override, the disabled
        // border is the theme border at alpha 0.5. With enabled true, the disabled border stays
        // fully opaque.
        AppTheme.appColorScheme.inputBorderColor.copy(alpha = disabledAlpha)
    },
    containerColor: Color = AppTheme.appColorScheme.inputBaseColor,
    disabledContainerColor: Color = containerColor.copy(alpha = disabledAlpha),
    focusedBorderColor: Color = containerColor
): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedContainerColor = containerColor,
    unfocusedContainerColor = containerColor,
    disabledContainerColor = disabledContainerColor,
    errorContainerColor = containerColor,
    cursorColor = AppTheme.appColorScheme.fieldAccent,
    focusedTextColor = textColor,
    unfocusedTextColor = textColor,
    disabledTextColor = textColor.copy(alpha = disabledAlpha),
    errorTextColor = textColor,
    focusedBorderColor = focusedBorderColor,
    unfocusedBorderColor = borderColor,
    disabledBorderColor = borderColor,
    errorBorderColor = AppTheme.appColorScheme.errorContentColor,
    focusedPlaceholderColor = AppTheme.appColorScheme.hintText,
    unfocusedPlaceholderColor = AppTheme.appColorScheme.hintText,
    disabledPlaceholderColor = AppTheme.appColorScheme.hintText,
    errorPlaceholderColor = AppTheme.appColorScheme.hintText,
    focusedTrailingIconColor = AppTheme.appColorScheme.hintText,
    unfocusedTrailingIconColor = AppTheme.appColorScheme.hintText,
    focusedLeadingIconColor = AppTheme.appColorScheme.hintText,
    unfocusedLeadingIconColor = AppTheme.appColorScheme.hintText,
    focusedSupportingTextColor = AppTheme.appColorScheme.hintText,
)

/**
 * This is not composable, so it can be called outside composition. Both branches replace the
 * style's colour, and the disabled branch also sets alpha 0.5, so opaque black becomes black at
 * half opacity.
 */
fun applyTextStyle(
    enabled: Boolean,
    color: Color,
    textStyle: TextStyle,
): TextStyle  {
    return if (enabled) textStyle.copy(
        color = color,
    ) else {
        textStyle
            .copy(
                color = color.copy(alpha = disabledAlpha),
            )
    }
}
