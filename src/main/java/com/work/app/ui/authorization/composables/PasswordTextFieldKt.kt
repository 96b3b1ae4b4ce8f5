/*
 * Renders a password input built on CustomSecuredOutlinedTextField, with a hint line under it,
 * inside a Column that takes the caller's modifier. The text lives in the caller-owned
 * TextFieldState, so clearing and length limiting act on that shared state. Visibility toggling is
 * reported through onPasswordVisibilityChange, and the caller passes the result back through
 * enabled. The keyboard action calls onTrailingClick and then clears focus.
 */
package com.work.app.ui.authorization.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.maxLength
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.components.TextFieldIconButton
import com.work.app.uiCoreCompose.components.inputNew.buttons.deleteIcon
import com.work.app.uiCoreCompose.components.text_field.CustomSecuredOutlinedTextField
import com.work.app.uiCoreCompose.components.text_field.textWrapperField

/**
 * Text is limited to maxLength characters (50 unless the caller passes another value) by the input
 * transformation set on the field below.
 */
@Composable
fun PasswordTextField(
    state: TextFieldState,
    enabled: Boolean,
    onPasswordVisibilityChange: () -> Unit,
    modifier: Modifier,
    maxLength: Int = 50,
    isError: Boolean,
    label: String?,
    readOnly: Boolean,
    onTrailingClick: () -> Unit,
    hint: TextWrapper,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val focusManager = LocalFocusManager.current
        // The source is remembered so the same instance survives recomposition and the field keeps
        // tracking its interactions across redraws.
        val interactionSource = remember {
            MutableInteractionSource()
        }

        // The parameters are routed as written: a non-empty hint sets the error styling, enabled
        // goes to passwordVisible, isError goes to the field's enabled flag and also shows or
        // hides the trailing icons, and readOnly chooses Next instead of Done as the IME action.
        CustomSecuredOutlinedTextField(
            state = state,
            placeholderText = label,
            isError = hint.isNotEmpty(),
            passwordVisible = enabled,
            enabled = isError,
            modifier = Modifier
                .testTag("input:auth_password")
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Password,
                imeAction = if (readOnly) ImeAction.Next else ImeAction.Done
            ),
            inputTransformation = InputTransformation.maxLength(maxLength),
            keyboardActions = {
                onTrailingClick()
                focusManager.clearFocus()
            },
            trailingIcon = {
                AnimatedVisibility(
                    visible = isError,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // This clears the shared state in place, so the caller sees the empty text
                        // at once; the button is disabled while the text is already empty.
                        deleteIcon(
                            onClick = {
                                state.clearText()
                            },
                            enabled = state.text.isNotEmpty(),
                        )
                        // The click is passed straight to the caller, and this composable keeps no
                        // visibility state of its own, so the icon changes only after the caller
                        // updates enabled.
                        TextFieldIconButton(
                            onPasswordVisibilityChange,
                            true,
                        ) {
                            // The drawable follows enabled, the same flag given as
                            // passwordVisible, so the icon matches whether the field currently
                            // shows the characters.
                            Icon(
                                painter = painterResource(
                                    if (enabled) {
                                        R.drawable.ic_password_visible
                                    } else {
                                        R.drawable.ic_password_not_visible
                                    }
                                ),
                                contentDescription = "",
                                modifier = Modifier.size(32.dp)
                            )
                        }
                    }
                }
            },
            interactionSource = interactionSource,
        )
        // The hint is always rendered; a non-empty hint also marks the field as in error above.
        textWrapperField(
            textWrapper = hint,
        )
    }
}
