/*
 * Renders the sign-up phone verification screen from a VerificationSignUpComponent.
 * VerificationSignUpUi collects the component's state and events, builds a title, and shows either
 * a free-length code field or a fixed-length per-symbol input, depending on state.codeInputType.
 * The two content composables take component method references as callbacks, so each edit, resend,
 * submit or SMS-problems tap goes back to the component and returns as new state. Both content
 * layouts turn input off and show a loading button while state.loading is true, and clear focus
 * before calling applyCode.
 */
package com.work.app.ui.authorization.flows.sign_up.verification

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
import com.work.app.uiCoreCompose.components.AnimatedText
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.composables.HtmlText
import com.work.app.uiCoreCompose.theme.fontFamily
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import kotlinx.coroutines.flow.collectLatest

/**
 * Layout for codes of any length. Here the resend countdown and resend action are handed to
 * VerificationCodeTextField (resendTimeout, timerFinished, onResendCode) rather than drawn as a
 * separate control.
 */
@Composable
internal fun SimpleCodeInputContent(
    state: VerificationSignUpComponentState,
    onSimpleCodeUpdate: (String) -> Unit,
    onResendCode: () -> Unit,
    onSmsProblemsClick: () -> Unit,
    applyCode: () -> Unit,
    modifier: Modifier
) {
    // Captured during composition so the continue button's click handler can clear focus before
    // submitting.
    val focus = LocalFocusManager.current

    Column(
        modifier = modifier
    ) {
        // All arguments are positional, so they must follow VerificationCodeTextField's parameter
        // order. Reordering its parameters could silently rebind values of the same type, such as
        // the several booleans passed here.
        VerificationCodeTextField(
            state.enteredCode,
            onSimpleCodeUpdate,
            applyCode,
            state.resendTimeout,
            state.loading,
            state.timerFinished,
            onResendCode,
            Modifier.padding(bottom = 16.dp),
            !state.loading,
            state.error,
        )

        // isEnabled and isLoading both follow state.loading. Clearing focus runs before applyCode,
        // so focus leaves the code field before the submit starts.
        BaseButtonWithText(
            text = stringResource(R.string.continue_2),
            type = ButtonType.Positive,
            modifier = Modifier.fillMaxWidth(),
            isEnabled = !state.loading,
            onClick = {
                focus.clearFocus()
                applyCode()
            },
            isLoading = state.loading
        )

        SmsProblemsButton(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            onClick = onSmsProblemsClick
        )
    }
}

/**
 * Fixed-length layout. symbols is the component's snapshot list, so any setDigit on it recomposes
 * SpecialCodeInput. Unlike the simple layout, this one draws its own resend control below the
 * continue button.
 */
@Composable
internal fun SpecialCodeInputContent(
    state: VerificationSignUpComponentState,
    symbols: SnapshotStateList<String>,
    updateSymbol: (Int, String) -> Unit,
    onSmsProblemsClick: () -> Unit,
    pasteCode: (Int, String) -> Unit,
    resendCode: () -> Unit,
    applyCode: () -> Unit,
    modifier: Modifier,
) {
    val focus = LocalFocusManager.current

    Column(
        modifier = modifier
    ) {
        // onPasteCode receives the start index and the whole pasted string; onCharChange receives
        // one index and its new symbol.
        SpecialCodeInput(
            modifier = Modifier
                .padding(bottom = 24.dp)
                .fillMaxWidth(),
            code = symbols,
            errorWrapper = state.error,
            enabled = !state.loading,
            onPasteCode = pasteCode,
            onCharChange = updateSymbol
        )

        BaseButtonWithText(
            text = stringResource(R.string.continue_2),
            type = ButtonType.Positive,
            isEnabled = !state.loading,
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                focus.clearFocus()
                applyCode()
            },
            isLoading = state.loading
        )

        // Cross-fades on the timerFinished boolean. While it is false, the countdown text shows;
        // once it is true, the resend link replaces it.
        AnimatedContent(
            targetState = state.timerFinished,
            label = "Message text",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = 16.dp),
            transitionSpec = { fadeIn() togetherWith fadeOut() }
        ) {
            if (it) {
                BaseButtonWithText(
                    text = stringResource(R.string.send_code_again),
                    type = ButtonType.Link,
                    modifier = Modifier.fillMaxWidth(),
                    isEnabled = !state.loading,
                    onClick = resendCode,
                    isLoading = state.loading
                )
            } else {
                // The countdown string is formatted with state.resendTimeout, so each new timeout
                // value in state updates the text.
                AnimatedText(
                    text = stringResource(R.string.send_code_again_2, state.resendTimeout),
                    modifier = Modifier.padding(vertical = 12.dp),
                    style = TextStyle(
                        color = AppTheme.getAppColorScheme().textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamily,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }

        SmsProblemsButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onSmsProblemsClick
        )
    }
}

/**
 * Screen entry point that connects the component's state, one-off events and flags to the layout.
 */
@Composable
fun VerificationSignUpUi(
    component: VerificationSignUpComponent,
    modifier: Modifier
) {
    // Each new value emitted by component.state triggers recomposition with the new snapshot.
    val state by component.state.collectAsState()
    val kBoard = LocalFocusManager.current

    // Keyed on component, so collection restarts only if a different component instance is passed
    // in. collectLatest cancels the handling of an earlier event when a newer one arrives.
    LaunchedEffect(component) {
        component.eventsFlow.collectLatest { event ->
            when (event) {
                is VerificationSignUpEvent.CodeEntered -> {
                    // A CodeEntered event from the component clears focus, the same as pressing
                    // continue does.
                    kBoard.clearFocus()
                }
            }
        }
    }

    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title depends on the input type. SPECIAL formats in the slot count (digits.size, for
        // example 6) along with the phone number; SIMPLE formats only the phone number.
        val titleText = when (state.codeInputType) {
            VerificationSignUpComponentState.CodeInputType.SPECIAL -> {
                stringResource(
                    R.string.check_code_title_phone_fixed_length,
                    component.digits.size,
                    component.phoneNumber
                )
            }

            VerificationSignUpComponentState.CodeInputType.SIMPLE -> {
                stringResource(R.string.check_code_title_phone_any_length, component.phoneNumber)
            }
        }

        HtmlText(
            modifier = Modifier.align(Alignment.Start),
            text = titleText,
            style = TextStyle(
                color = AppTheme.getAppColorScheme().textPrimary,
                fontSize = 16.sp,
                lineHeight = 19.2.sp,
                fontFamily = fontFamily,
                textAlign = TextAlign.Start
            )
        )

        // This branches on the same codeInputType as the title, so the title and the input layout
        // always match.
        when (state.codeInputType) {
            VerificationSignUpComponentState.CodeInputType.SPECIAL -> {
                SpecialCodeInputContent(
                    modifier = Modifier.padding(top = 32.dp),
                    state = state,
                    symbols = component.digits,
                    updateSymbol = component::setDigit,
                    onSmsProblemsClick = component::showSmsProblems,
                    pasteCode = { index, code ->
                        code.forEachIndexed { offset, ch ->
                            if (index + offset < component.digits.size) {
                                // Spreads a pasted string across consecutive slots, starting at
                                // index, and drops characters past the end. Example: with 4 slots,
                                // pasting "12345" at index 2 writes '1' to slot 2 and '2' to slot
                                // 3; indices 4 to 6 fail the size check and are skipped.
                                component.setDigit(index + offset, ch.toString())
                            }
                        }
                    },
                    resendCode = component::resendCode,
                    applyCode = component::submitCode
                )
            }

            VerificationSignUpComponentState.CodeInputType.SIMPLE -> {
                // The simple layout passes each full text change to setEnteredCode instead of
                // per-slot updates.
                SimpleCodeInputContent(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth(),
                    state = state,
                    onSimpleCodeUpdate = component::setEnteredCode,
                    onResendCode = component::resendCode,
                    onSmsProblemsClick = component::showSmsProblems,
                    applyCode = component::submitCode
                )
            }
        }

        // Visibility is read from the component's isSmsProblemsVisible property rather than from
        // state. Dismissing the dialog calls hideSmsProblems.
        if (component.isSmsProblemsVisible) {
            SmsProblemsDialog(onDismiss = component::hideSmsProblems)
        }
    }
}
