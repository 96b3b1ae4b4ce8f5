/*
 * Renders the sign-in SMS code verification screen from a component's state flow, choosing between
 * a single text field and a per-digit input by codeInputType. The top-level composable collects
 * state and listens to the component's event flow to drop focus. It then builds the title and
 * delegates to one of two private content composables, passing component methods down as
 * callbacks. Both variants route submits through submitCode(false) and help taps through
 * showSmsProblems, whose visibility flag the top level reads to show the dialog. The per-digit
 * variant reads the component's digits list directly rather than a field of uiState.
 */
package com.work.app.ui.authorization.flows.sign_in.verification

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.olimp.app.R
import com.work.app.ui.authorization.composables.SmsProblemsButton
import com.work.app.ui.authorization.composables.SmsProblemsDialog
import com.work.app.ui.authorization.composables.SpecialCodeInput
import com.work.app.ui.authorization.composables.VerificationCodeTextField
import com.work.app.ui.authorization.flows.sign_in.verification.VerificationMessageSignInComponentState.CodeInputType
import com.work.app.uiCoreCompose.components.AnimatedText
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.composables.HtmlText
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.fontFamily
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import kotlinx.coroutines.flow.collectLatest

/**
 * Screen entry point; 16dp horizontal and 8dp vertical padding are added to the caller's modifier.
 */
@Composable
internal fun VerificationMessageSignInUi(
    component: VerificationMessageSignInComponent,
    modifier: Modifier
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val uiState by component.state.collectAsState()
        val focusManager = LocalFocusManager.current
        // Keyed on component, so collection restarts if a different component instance is passed;
        // collectLatest cancels an unfinished handler when a newer event arrives.
        LaunchedEffect(component) {
            component.eventsFlow.collectLatest { event ->
                when (event) {
                    is VerificationMessageSignInEvent.CodeEntered -> {
                        // Clears focus with force set to false, so no code input keeps focus once
                        // the component reports the code as entered.
                        focusManager.clearFocus(false)
                    }
                }
            }
        }
        // Format arguments differ by mode. SIMPLE passes only the phone number, while SPECIAL
        // passes the digit count first, so a 6-element digits list yields the arguments (6,
        // phoneNumber).
        val titleText = when (uiState.codeInputType) {
            CodeInputType.SIMPLE -> stringResource(
                R.string.check_code_title_phone_any_length,
                component.phoneNumber
            )
            CodeInputType.SPECIAL -> stringResource(
                R.string.check_code_title_phone_fixed_length,
                component.digits.size,
                component.phoneNumber
            )
        }
        HtmlText(
            text = titleText,
            style = display20Regular.copy(
                color = AppTheme.appColorScheme.textPrimary
            )
        )
        // Only the branch matching codeInputType is composed. In both branches, continue calls
        // submitCode with a fixed false, so this screen never passes true.
        when (uiState.codeInputType) {
            CodeInputType.SIMPLE -> {
                SimpleCodeInputContent(
                    state = uiState,
                    onCodeChange = component::setCodeValue,
                    onResendClick = component::requestNewCode,
                    onSmsProblemsClick = component::showSmsProblems,
                    onContinueClick = { component.submitCode(false) },
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth()
                )
            }
            CodeInputType.SPECIAL -> {
                // digits is a SnapshotStateList, so changes made through setDigitAt or fillDigits
                // are observed by the input without going through uiState.
                SpecialCodeInputContent(
                    state = uiState,
                    onSpecialCodeChange = component::fillDigits,
                    onSymbolChange = component::setDigitAt,
                    onSmsProblemsClick = component::showSmsProblems,
                    onResendClick = component::requestNewCode,
                    onContinueClick = { component.submitCode(false) },
                    symbols = component.digits,
                    modifier = Modifier.padding(top = 32.dp)
                )
            }
        }
        // Visibility is read from the component itself rather than from uiState, and
        // hideSmsProblems is the only dismiss path wired here.
        if(component.isSmsProblemsVisible) {
            SmsProblemsDialog(
                onDismiss = component::hideSmsProblems
            )
        }
    }
}

/**
 * Simple variant: one text field for the whole code plus the continue and SMS-help buttons.
 */
@Composable
private fun SimpleCodeInputContent(
    state: VerificationMessageSignInComponentState,
    onCodeChange: (String) -> Unit,
    onResendClick: () -> Unit,
    onSmsProblemsClick: () -> Unit,
    onContinueClick: () -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val focusManager = LocalFocusManager.current
        // onCodeComplete shares the continue callback, so finishing the code submits without a
        // button tap; the field is enabled only while isSubmitEnabled is false, and onPostfixClick
        // requests a new code.
        VerificationCodeTextField(
            modifier = Modifier.padding(bottom = 16.dp),
            code = state.codeValue,
            onCodeChange = onCodeChange,
            onCodeComplete = onContinueClick,
            resendTimeout = state.enteredCode,
            isLoading = state.isLoading,
            timerFinished = state.isCodeEmpty,
            enabled = !state.isSubmitEnabled,
            wrapper = state.error,
            onPostfixClick = onResendClick
        )
        // Enabled and loading are both derived from isSubmitEnabled in opposite senses, so the
        // button is never enabled while it shows loading.
        BaseButtonWithText(
            text = stringResource(R.string.continue_2),
            isEnabled = !state.isSubmitEnabled,
            isLoading = state.isSubmitEnabled,
            modifier = Modifier.fillMaxWidth(),
            // Drop focus from the code field before submitting
            onClick = {
                focusManager.clearFocus()
                onContinueClick()
            }
        )
        SmsProblemsButton(
            onClick = onSmsProblemsClick,
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
        )
    }
}

/**
 * Per-digit variant: symbols supplies what each cell shows, while state supplies the error, the
 * flags and the value shown beside the resend control.
 */
@Composable
private fun SpecialCodeInputContent(
    state: VerificationMessageSignInComponentState,
    onSpecialCodeChange: (String, Boolean) -> Unit,
    onSymbolChange: (Int, String) -> Unit,
    onSmsProblemsClick: () -> Unit,
    onResendClick: () -> Unit,
    onContinueClick: () -> Unit,
    symbols: SnapshotStateList<String>,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val focusManager = LocalFocusManager.current

        // The inputs are disabled under the same isSubmitEnabled condition that puts the continue
        // button into loading.
        SpecialCodeInput(
            modifier = Modifier
                .padding(bottom = 24.dp)
                .fillMaxWidth(),
            code = symbols,
            errorWrapper = state.error,
            enabled = !state.isSubmitEnabled,
            onPasteCode = { _, code -> onSpecialCodeChange(code, false) },
            onCharChange = onSymbolChange,
        )
        BaseButtonWithText(
            text = stringResource(R.string.continue_2),
            isEnabled = !state.isSubmitEnabled,
            isLoading = state.isSubmitEnabled,
            modifier = Modifier.fillMaxWidth(),
            // Drop focus from the code inputs before submitting
            onClick = {
                focusManager.clearFocus()
                onContinueClick()
            }
        )
        // Crossfades between a resend link when isCodeEmpty is true and text formatted with
        // enteredCode when it is false; the lambda parameter is that same isCodeEmpty value.
        AnimatedContent(
            targetState = state.isCodeEmpty,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = 16.dp),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "Message text"
        ) { isRequestWaiting ->
            if (isRequestWaiting) {
                // This link is disabled by isSubmitEnabled but takes its loading indicator from
                // isLoading, unlike the continue button above it.
                BaseButtonWithText(
                    text = stringResource(R.string.send_code_again),
                    type = ButtonType.Link,
                    isEnabled = !state.isSubmitEnabled,
                    isLoading = state.isLoading,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onResendClick
                )
            } else {
                // enteredCode is the format argument of the text, so each change to it produces a
                // new string for AnimatedText.
                AnimatedText(
                    text = stringResource(R.string.send_code_again_2, state.enteredCode),
                    style = TextStyle(
                        color = AppTheme.appColorScheme.textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = fontFamily,
                        textAlign = TextAlign.Center
                    ),
                    modifier = Modifier.padding(vertical = 12.dp)
                )
            }
        }
        // Unlike the simple variant, this button has no top padding of its own; its spacing comes
        // from the vertical padding on AnimatedContent above.
        SmsProblemsButton(
            onClick = onSmsProblemsClick,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
