package com.work.app.uiCoreCompose.components.inputNew.kit.password

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicSecureTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.TextObfuscationMode
import androidx.compose.foundation.text.input.clearText
import androidx.compose.material3.Icon
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.olimp.app.R
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.components.TextFieldIconButton
import com.work.app.uiCoreCompose.components.inputNew.TextFieldIcon
import com.work.app.uiCoreCompose.components.inputNew.applyTextStyle
import com.work.app.uiCoreCompose.components.inputNew.baseDecorator
import com.work.app.uiCoreCompose.components.inputNew.baseTextFieldBorderThickness
import com.work.app.uiCoreCompose.components.inputNew.buttons.deleteIconConditional
import com.work.app.uiCoreCompose.components.inputNew.defaultColors
import com.work.app.uiCoreCompose.components.inputNew.disabledAlpha
import com.work.app.uiCoreCompose.components.inputNew.placeholderText
import com.work.app.uiCoreCompose.theme.body14Medium
import com.work.app.uiCoreCompose.theme.colors.textFieldCursor
import com.work.app.uiCoreCompose.theme.dp56
import com.work.app.uiCoreCompose.theme.textFieldPaddingHorizontal
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * A null parameter means "use the default"; the text lives in the caller's textFiledState, which
 * the clear button changes in place.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun InternalSecureTextField(
    modifier: Modifier?,
    textFiledState: TextFieldState,
    isError: Boolean?,
    isEnabled: Boolean?,
    isReadOnly: Boolean?,
    textStyle: TextStyle?,
    contentPadding: PaddingValues?,
    inputTransformation: InputTransformation?,
    keyboardOptions: KeyboardOptions?,
    keyboardActionHandler: KeyboardActionHandler?,
    placeholder: (@Composable () -> Unit)?,
    placeholderWrapper: TextWrapper?,
    leadingIcon: (@Composable () -> Unit)?,
    icon: TextFieldIcon?,
    colors: TextFieldColors?,
    cursorColor: Color?,
    interactionSource: MutableInteractionSource?,
    paddingVertical: Float = disabledAlpha,
    paddingHorizontal: Float = paddingVertical,
) {
    // Held by remember, so visibility goes back to hidden when the field leaves and re-enters
    // composition, and the caller cannot read it.
    var passwordVisible by remember { mutableStateOf(false) }
    // Null counts as enabled. The 4.sp spacing below is applied only to the fallback style,
    // because copy is called on applyTextStyle's result; a caller's textStyle is used unchanged.
    val enabled = isEnabled ?: true

    // Obfuscated characters are spaced apart while the password is hidden
    val currentTextStyle = textStyle ?: applyTextStyle(
        enabled = enabled,
        color = AppTheme.appColorScheme.textPrimary,
        textStyle = body14Medium
    ).copy(
        letterSpacing = if (passwordVisible) TextUnit.Unspecified else 4.sp
    )

    // Fallbacks for omitted parameters
    val error = isError ?: false
    // Without an explicit value, a disabled field is read-only; an explicit value wins, so
    // isEnabled=false with isReadOnly=false gives readOnly=false.
    val readOnly = isReadOnly ?: !enabled
    // The default padding is horizontal only; height comes from the dp56 minimum set on the
    // modifier below.
    val contentPadding = contentPadding ?: PaddingValues(horizontal = textFieldPaddingHorizontal)
    val keyboardOptions = keyboardOptions ?: KeyboardOptions()

    // A caller-supplied source lets the parent observe focus; otherwise a remembered one is
    // created and shared with the decorator.
    val interactionSource = interactionSource ?: remember { MutableInteractionSource() }
    // Passed to the clear button, which combines it with enabled and non-empty text to decide
    // whether it shows.
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Trailing icons for clearing the text and toggling password visibility (only when enabled)
    val iTrailingIcon: (@Composable () -> Unit)? = when (icon) {
        // NONE removes trailing content, and Exists replaces the built-in buttons with the
        // caller's composable.
        TextFieldIcon.NONE -> null
        is TextFieldIcon.Exists -> icon.iconComposable
        // The default clear-and-toggle pair is used only when icon is null.
        null -> {
            // Both buttons fade out together when enabled becomes false.
            val clearAndToggle: @Composable () -> Unit = {
            AnimatedVisibility(
                visible = enabled,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Shown only while the text is non-empty: after typing "ab" it appears, and
                    // clicking it empties the state, so the next recomposition hides it.
                    deleteIconConditional(
                        onClick = { textFiledState.clearText() },
                        enabled = enabled,
                        focused = isFocused,
                        visible = textFiledState.text.isNotEmpty(),
                    )
                    TextFieldIconButton(
                        onClick = { passwordVisible = !passwordVisible },
                        visible = true
                    ) {
                        // ic_password_visible is drawn while the text is shown, and
                        // ic_password_not_visible while it is masked.
                        Icon(
                            painter = painterResource(
                                id = if (passwordVisible) R.drawable.ic_password_visible else R.drawable.ic_password_not_visible
                            ),
                            contentDescription = "",
                            modifier = Modifier.size(32.dp)
                        )
                    }
                }
            }
            }
            // The lambda captures passwordVisible and isFocused and becomes the decorator's
            // trailing icon.
            clearAndToggle
        }
    }

    // Placeholder
    val iPlaceholder: @Composable () -> Unit = placeholderWrapper?.let { wrapper ->
        @Composable { placeholderText(text = wrapper.unwrapCompose()) }
    } ?: placeholder ?: @Composable { placeholderText(text = stringResource(R.string.password)) }

    // Cursor color
    val cursorBrush = cursorColor?.let { SolidColor(it) }
        ?: SolidColor(
            value = textFieldCursor
        )

    // Hidden mode uses RevealLastTyped, so the last typed character shows briefly before it is
    // masked. The decorator is limited to one line, has no output transformation and keeps the
    // same border width focused or not.
    BasicSecureTextField(
        state = textFiledState,
        modifier = (modifier ?: Modifier)
            .defaultMinSize(minHeight = dp56),
        readOnly = readOnly,
        inputTransformation = inputTransformation,
        textStyle = currentTextStyle,
        keyboardOptions = keyboardOptions,
        onKeyboardAction = keyboardActionHandler,
        interactionSource = interactionSource,
        cursorBrush = cursorBrush,
        textObfuscationMode = if (passwordVisible) TextObfuscationMode.Visible else TextObfuscationMode.RevealLastTyped,
        decorator = baseDecorator(
            state = textFiledState,
            enabled = enabled,
            lineLimits = TextFieldLineLimits.SingleLine,
            outputTransformation = null,
            placeholder = iPlaceholder,
            leadingIcon = leadingIcon,
            trailingIcon = iTrailingIcon,
            isError = error,
            interactionSource = interactionSource,
            colors = colors ?: defaultColors(
                enabled = enabled
            ),
            contentPadding = contentPadding,
            borderWidthFocused = baseTextFieldBorderThickness,
            borderWidth = baseTextFieldBorderThickness
        )
    )
}
