/*
 * Renders a code-entry screen: a title naming the phone number, one of two input layouts, a
 * continue button, a help button and an optional help dialog. VerificationRecoveryUi collects the
 * component's state and picks a layout by state.codeInputType. It passes that state and the
 * component's method references down to VerificationCodeContent or SpecialCodeInputContent, which
 * keep no state of their own and only forward user actions back up. One-off events from
 * component.eventsFlow are handled apart from the state, and the dialog is driven by
 * component.isSmsProblemsVisible rather than by the collected state.
 */
package com.work.app.ui.authorization.flows.recovery.verification

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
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
 * Layout for the SIMPLE input type: one text field holding the whole code, with resend offered
 * from inside the field. Every action goes to the caller through the lambdas, so the component
 * stays the single owner of the code value.
 */
@Composable
internal fun VerificationCodeContent(
    state: VerificationRecoveryComponentState,
    onValueChange: (String) -> Unit,
    onResendClick: () -> Unit,
    onSmsProblemsClick: () -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier,
) {
    // Read once per composition so that the continue button's click handler can drop focus before
    // submitting.
    val localFocusManager = LocalFocusManager.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The field calls onSubmit by itself once it reports the code complete, so submission does
        // not depend on the button. It is disabled while state.smsProblemsShown is true.
        VerificationCodeTextField(
            code = state.codeValue,
            onCodeChange = onValueChange,
            onCodeComplete = onSubmit,
            resendTimeout = state.codeInput,
            isLoading = state.resendEnabled,
            timerFinished = state.isCodeEmpty,
            onPostfixClick = onResendClick,
            modifier = Modifier.padding(bottom = 16.dp),
            enabled = !state.smsProblemsShown,
            wrapper = state.errorText,
        )
        // Clearing focus before onSubmit takes the cursor out of the field so it does not stay
        // active while the code is checked. The button is disabled whenever smsProblemsShown is
        // true.
        BaseButtonWithText(
            text = stringResource(R.string.continue_2),
            onClick = {
                localFocusManager.clearFocus()
                onSubmit()
            },
            isEnabled = !state.smsProblemsShown,
            isLoading = state.smsProblemsShown,
            modifier = Modifier.fillMaxWidth(),
        )
        // Always visible and never disabled, unlike the field and continue button above it.
        SmsProblemsButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            onClick = onSmsProblemsClick,
        )
    }
}

/**
 * Layout for the SPECIAL input type: a row of cells, one per entry in codeDigits. Single-cell
 * edits arrive through onDigitChange, and a code pasted into a cell arrives through onCodeChange
 * along with that cell's index.
 */
@Composable
internal fun SpecialCodeInputContent(
    state: VerificationRecoveryComponentState,
    codeDigits: SnapshotStateList<String>,
    onDigitChange: (Int, String) -> Unit,
    onSmsProblemsClick: () -> Unit,
    onCodeChange: (Int, String) -> Unit,
    onResendClick: () -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier,
) {
    // Serves the same purpose as in VerificationCodeContent: the continue click clears focus
    // first.
    val localFocusManager = LocalFocusManager.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The cells read codeDigits directly. Because it is a SnapshotStateList, every setDigit on
        // the component redraws the affected cell without a new state object.
        SpecialCodeInput(
            modifier = Modifier
                .padding(bottom = 24.dp)
                .fillMaxWidth(),
            code = codeDigits,
            errorWrapper = state.errorText,
            enabled = !state.smsProblemsShown,
            onPasteCode = onCodeChange,
            onCharChange = onDigitChange,
        )
        // Has the same enabling and focus handling as the continue button in the SIMPLE layout.
        BaseButtonWithText(
            text = stringResource(R.string.continue_2),
            onClick = {
                localFocusManager.clearFocus()
                onSubmit()
            },
            isEnabled = !state.smsProblemsShown,
            isLoading = state.smsProblemsShown,
            modifier = Modifier.fillMaxWidth(),
        )
        // Switches between a resend link and a countdown text whenever state.isCodeEmpty changes.
        // Each switch plays slideInUpTransition, so the new content rises from below.
        AnimatedContent(
            label = "Message text",
            targetState = state.isCodeEmpty,
            transitionSpec = slideInUpTransition(),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = 16.dp),
        ) { showResendButton ->
            if (showResendButton) {
                // Shown while isCodeEmpty is true. As a link-styled button it calls onResendClick,
                // and it is disabled while the help flow is shown.
                BaseButtonWithText(
                    text = stringResource(R.string.send_code_again),
                    onClick = onResendClick,
                    isEnabled = !state.smsProblemsShown,
                    isLoading = state.resendEnabled,
                    type = ButtonType.Link,
                    modifier = Modifier.fillMaxWidth(),
                )
            } else {
                // Shown while isCodeEmpty is false. state.codeInput is formatted into the
                // send_code_again_2 string, and AnimatedText animates the text as that value
                // changes.
                AnimatedText(
                    text = stringResource(R.string.send_code_again_2, state.codeInput),
                    style = TextStyle(
                        color = AppTheme.appColorScheme.textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = fontFamily,
                        textAlign = TextAlign.Center,
                    ),
                    modifier = Modifier.padding(vertical = 12.dp),
                )
            }
        }
        // Has no top padding here because the AnimatedContent above already adds 16dp of vertical
        // padding.
        SmsProblemsButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onSmsProblemsClick,
        )
    }
}

/**
 * The incoming content slides up from below while the outgoing one slides out at the top.
 */
private fun slideInUpTransition(): AnimatedContentTransitionScope<Boolean>.() -> ContentTransform = {
    slideInVertically { height -> height } togetherWith slideOutVertically { height -> -height }
}

/**
 * Picks the title and input layout from state.codeInputType, either ANY or FIXED.
 */
@Composable
fun VerificationRecoveryUi(
    component: VerificationRecoveryComponent,
    modifier: Modifier,
) {
    // The 16dp horizontal padding is added to the caller's modifier, so both screen layouts share
    // the same side margins.
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // component.state is collected with no initial value, so it must be a StateFlow. Each new
        // value recomposes this column.
        val state by component.state.collectAsState()
        val localFocusManager = LocalFocusManager.current

        // Keyed on component, so collection restarts only when the component instance changes.
        // collectLatest cancels the handling of an earlier event when a newer one arrives.
        LaunchedEffect(component) {
            // CodeEntered leads to a non-forced focus clear, which drops the cursor after the
            // component reports a full code.
            component.eventsFlow.collectLatest { event ->
                when (event) {
                    is VerificationRecoveryEvent.CodeEntered -> localFocusManager.clearFocus(force = false)
                }
            }
        }

        // Each input type has its own title string, and both strings take the phone number as an
        // argument.
        val title = when (state.codeInputType) {
            VerificationRecoveryComponentState.CodeInputType.SIMPLE -> stringResource(
                R.string.check_code_title_phone_any_length,
                component.phoneNumber,
            )
            // The cell count goes into the title. For example, six entries in codeDigits make the
            // title state a six-digit code.
            VerificationRecoveryComponentState.CodeInputType.SPECIAL -> stringResource(
                R.string.check_code_title_phone_fixed_length,
                component.codeDigits.size,
                component.phoneNumber,
            )
        }
        // The title is rendered as HTML, so markup inside the string resource is applied. It is
        // pinned to the start edge although the column centres its children.
        HtmlText(
            text = title,
            style = TextStyle(
                color = AppTheme.appColorScheme.textPrimary,
                fontSize = 16.sp,
                fontFamily = fontFamily,
                textAlign = TextAlign.Start,
                lineHeight = 19.2.sp,
            ),
            modifier = Modifier.align(Alignment.Start),
        )
        // The two layouts differ only in how the code is entered. Submit, resend and help all go
        // to the same component methods.
        when (state.codeInputType) {
            VerificationRecoveryComponentState.CodeInputType.SIMPLE -> VerificationCodeContent(
                state = state,
                onValueChange = component::setCodeValue,
                onResendClick = component::onResendClicked,
                onSmsProblemsClick = component::showSmsProblems,
                onSubmit = component::submitCode,
                modifier = Modifier.padding(top = 24.dp),
            )
            // A code entered at once is spread over the cells from its index on. Single-digit
            // edits go through setDigit directly.
            VerificationRecoveryComponentState.CodeInputType.SPECIAL -> SpecialCodeInputContent(
                state = state,
                codeDigits = component.codeDigits,
                onDigitChange = component::setDigit,
                onSmsProblemsClick = component::showSmsProblems,
                onCodeChange = { index, code ->
                    code.forEachIndexed { offset, ch ->
                        if (index + offset < component.codeDigits.size) {
                            // The index check drops characters that would run past the last cell.
                            // For example, with 6 cells, pasting "1234" at index 2 fills cells 2
                            // to 5. With 4 cells, only "12" lands, in cells 2 and 3, and "34" is
                            // discarded.
                            component.setDigit(index + offset, ch.toString())
                        }
                    }
                },
                onResendClick = component::onResendClicked,
                onSubmit = component::submitCode,
                modifier = Modifier.padding(top = 32.dp),
            )
        }
        // The dialog exists only while isSmsProblemsVisible is true. Dismissing it calls
        // hideSmsProblems, which the component is expected to use to clear that flag.
        if (component.isSmsProblemsVisible) {
            SmsProblemsDialog(onDismiss = component::hideSmsProblems)
        }
    }
}
