/*
 * Renders an outlined numeric input for a verification code, with an error line below it and a
 * suffix that switches between a resend countdown, a progress spinner and a resend button. Typing
 * reports each edit through onCodeChange. The keyboard's Done action and text set through
 * accessibility semantics also call onCodeComplete. The caller owns the code text and every flag,
 * and the composable keeps no state of its own beyond the remembered transition.
 */
package com.work.app.ui.authorization.composables

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setText
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.components.AnimatedText
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.text_field.CustomOutlinedTextField
import com.work.app.uiCoreCompose.components.text_field.textWrapperField
import com.work.app.uiCoreCompose.theme.colors.accentColor
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Medium

/**
 * codeLength caps how many characters are forwarded. With the default of 10, an edit that produces
 * an 11-character value is dropped and the field keeps showing the previous code, because the
 * value comes only from the caller.
 */
@Composable
internal fun VerificationCodeTextField(
    code: String,
    onCodeChange: (String) -> Unit,
    onCodeComplete: () -> Unit,
    resendTimeout: String,
    isLoading: Boolean,
    timerFinished: Boolean,
    onPostfixClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    wrapper: TextWrapper,
    codeLength: Int = 10
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The focus manager is read during composition so that the Done action can hide the
        // keyboard by clearing focus before completion is reported.
        val focusManager = LocalFocusManager.current
        val fieldWidth = Modifier
            .padding(bottom = 8.dp)
            .fillMaxWidth()
            .wrapContentHeight()

        // Text set through accessibility is passed on as a complete code
        val fieldWidthModifier = fieldWidth.semantics {
            // Returning true tells the accessibility service the text was accepted. This text does
            // not go through the codeLength check that typed input passes.
            setText { text ->
                onCodeChange(text.text)
                onCodeComplete()
                true
            }
        }

        // The field is flagged as an error whenever the wrapper is not empty, and a disabled field
        // is also read-only.
        CustomOutlinedTextField(
            modifier = fieldWidthModifier,
            enabled = enabled,
            value = code,
            isError = wrapper.isNotEmpty(),
            readOnly = !enabled,
            onValueChange = { value ->
                if (value.length <= codeLength) onCodeChange(value)
            },
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done,
                keyboardType = KeyboardType.Companion.Number
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                    onCodeComplete()
                }
            ),
            placeholderRes = R.string.enter_code,
            suffix = {
                val state = when {
                    // The branches are checked in order, so a running timer hides the spinner even
                    // when isLoading is true. The button appears only after the timer has finished
                    // and while nothing is loading.
                    !timerFinished -> State.TIMER
                    isLoading -> State.LOADING
                    else -> State.BUTTON
                }
                val digitsAction = Modifier.semantics {
                    // The suffix has its own setText action, so setting text on it works the same
                    // as on the field: the code is replaced and completion is reported.
                    setText { text ->
                        onCodeChange(text.text)
                        onCodeComplete()
                        true
                    }
                }
                AnimatedContent(
                    targetState = state,
                    modifier = digitsAction,
                    transitionSpec = remember { { fadeIn() togetherWith fadeOut() } },
                    contentAlignment = Alignment.Center,
                    label = "Postfix animation"
                ) {
                    // Each new state fades in while the previous one fades out, and the content is
                    // centred in the suffix.
                    when (it) {
                        // resendTimeout is inserted into the countdown string as given; this
                        // composable neither formats nor counts it.
                        State.TIMER -> AnimatedText(
                            text = stringResource(id = R.string.send_in, resendTimeout),
                            style = title20Medium,
                            color = AppTheme.appColorScheme.textSecondary
                        )

                        State.LOADING -> CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = accentColor,
                            strokeWidth = 2.5.dp
                        )

                        // Only this state is clickable, so onPostfixClick can fire only after the
                        // timer has finished and while nothing is loading.
                        State.BUTTON -> Text(
                            modifier = Modifier.smartClickable(onClick = onPostfixClick),
                            text = stringResource(R.string.send),
                            color = accentColor,
                            style = title20Medium
                        )
                    }
                }
            }
        )

        // The wrapper is rendered under the field, and the same wrapper sets the field's error
        // flag above.
        textWrapperField(textWrapper = wrapper)
    }
}

/** What the field's postfix shows: the resend countdown, a spinner, or the resend button. */
private enum class State { TIMER, LOADING, BUTTON }
