/*
 * Drives the sign-in step where the user enters a code received by message, either as one
 * free-text value or as a row of single-digit boxes sized from remote settings. Typed input and
 * codes arriving through the shared SMS flow both end in submitCode. submitCode validates the
 * code, reports an analytics event, emits CodeEntered and passes the code to the onCodeSubmit
 * callback. Screen fields live in one StateFlow that callers change through the setters, while the
 * digit boxes and the SMS-problems flag are Compose snapshot state that the UI reads directly.
 */
package com.work.app.ui.authorization.flows.sign_in.verification

import android.text.TextUtils
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.arkivanov.decompose.ComponentContext
import com.olimp.app.R
import com.work.app.model.Screen
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.other.impl.EventsImpl
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.remote.model.CodeLength
import com.work.app.report.event.auth_new.ClickLoginStep4Event
import com.work.app.report.event.auth_new.ClickLoginStep4Event.SmsCode
import com.work.app.report.event.auth_new.ClickLoginStep4Event.Type
import com.work.app.ui.authorization.flows.sign_in.verification.VerificationMessageSignInComponentState.CodeInputType
import com.work.app.uiCoreCompose.decompose.BaseComponent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RealVerificationMessageSignInComponent(
        componentContext: ComponentContext,
        remoteSettingsGetter: RemoteSettingsGetter,
        resendTimeout: String,
        override val phoneNumber: String,
        private val eventsHolder: EventsImpl,
        private val resendCode: () -> Unit,
        private val onCodeSubmit: (String) -> Unit,
) : BaseComponent(componentContext), VerificationMessageSignInComponent {
    /**
     * Read once at construction, so later changes to the remote settings do not resize the input;
     * a Fixed length of 8 falls back to SIMPLE, yet the digit list below still gets 8 empty boxes.
     */
    private val codeLength: CodeLength = remoteSettingsGetter.checkCodeSettings
            .registrationCodeDigitCount.codeLength

    // Fixed codes of up to six digits are typed into separate boxes
    private val codeInputType: CodeInputType = when (codeLength) {
        is CodeLength.Any -> CodeInputType.SIMPLE
        is CodeLength.Fixed -> if (codeLength.value <= 6) CodeInputType.SPECIAL else CodeInputType.SIMPLE
    }

    /**
     * Every later change goes through update with copy, so each setter replaces only its own
     * fields and keeps the rest; error starts empty, which matters because submitCode does nothing
     * while an error is present.
     */
    private val mutableState: MutableStateFlow<VerificationMessageSignInComponentState> = MutableStateFlow(
            VerificationMessageSignInComponentState(
                    isLoading = false,
                    codeInputType = codeInputType,
                    error = EmptyTextWrapper,
                    isCodeEmpty = resendTimeout.isEmpty(),
                    enteredCode = resendTimeout,
                    codeValue = "",
                    isSubmitEnabled = false
            ))
    override val state: StateFlow<VerificationMessageSignInComponentState> = mutableState
    /**
     * Created without replay or buffer, so emit waits until current collectors take the event and
     * nothing is kept for collectors that subscribe later.
     */
    private val mutableEvents = MutableSharedFlow<VerificationMessageSignInEvent>()
    private val events: SharedFlow<VerificationMessageSignInEvent> = mutableEvents
    override val eventsFlow: SharedFlow<VerificationMessageSignInEvent>
        get() = events

    /**
     * Compose state, so UI that reads isSmsProblemsVisible recomposes when the flag flips.
     */
    val codeMissing = mutableStateOf(false)
    override val isSmsProblemsVisible: Boolean
        get() = codeMissing.value

    override fun hideSmsProblems() {
        codeMissing.value = false
    }

    /**
     * Records how far the code was filled at the moment the user reports a missing message, then
     * shows the help.
     */
    override fun showSmsProblems() {
        val smsCode = computeSmsCode()
        reportEvent(ClickLoginStep4Event(screen, Type.SMS_MISSING, smsCode))
        codeMissing.value = true
    }

    /**
     * One empty string per expected digit; with a length of Any the list stays empty.
     */
    private val codeDigits = mutableStateListOf<String>().apply {
        val digitCount = remoteSettingsGetter.checkCodeSettings.registrationCodeDigitCount.codeLength
        if (digitCount is CodeLength.Fixed) {
            repeat(digitCount.value) { add("") }
        }
    }
    override val digits: SnapshotStateList<String> = codeDigits

    // The code is submitted automatically only once
    private var autoContinueArmed: Boolean = true

    val screen: Screen = Screen.LOGIN_VIA_MESSAGE_STEP_2

    init {
        // Externally delivered codes count as auto-continue, and null emissions are skipped.
        scope.launch {
            eventsHolder.smsEventsShared.filterNotNull().collect { code ->
                when (state.value.codeInputType) {
                    CodeInputType.SIMPLE -> {
                        setCodeValue(code)
                        submitCode(true)
                    }
                    CodeInputType.SPECIAL -> fillDigits(code, true)
                }
            }
        }
    }

    /**
     * Copies the code character by character into the existing boxes only: with six boxes and code
     * "1234", boxes 0 to 3 get 1 to 4, boxes 4 and 5 keep what they held, and extra characters are
     * dropped. Submission is tried once whatever the fill level, and submitCode then rejects empty
     * boxes.
     */
    override fun fillDigits(code: String, autoContinue: Boolean) {
        (0..codeDigits.lastIndex).forEach { index ->
            code.getOrNull(index)?.toString()?.let { codeDigits[index] = it }
        }
        // Clearing the error first lets the submitCode call below pass its error check.
        mutableState.update { it.copy(error = EmptyTextWrapper) }
        if (autoContinueArmed) {
            autoContinueArmed = false
            submitCode(autoContinue)
        }
    }

    override fun setEnteredCode(value: String) {
        mutableState.update {
            it.copy(
                    isCodeEmpty = value.isEmpty(),
                    enteredCode = value,
            )
        }
    }

    override fun setCodeValue(code: String) {
        mutableState.update { it.copy(codeValue = code, error = EmptyTextWrapper) }
    }

    /**
     * index must lie within the box list or the list throws; the code is sent without a button
     * press only when every box holds something, for example on typing the sixth of six digits.
     */
    override fun setDigitAt(index: Int, symbol: String) {
        codeDigits[index] = symbol
        mutableState.update { it.copy(error = EmptyTextWrapper) }
        if (codeDigits.all { it.isNotEmpty() } && autoContinueArmed) {
            autoContinueArmed = false
            submitCode(false)
        }
    }

    /**
     * Reads the current snapshot, so this property alone gives no change notification; observe
     * state for that.
     */
    override val isLoading: Boolean get() = state.value.isLoading

    override val isSubmitEnabled: Boolean get() = state.value.isSubmitEnabled

    override fun setError(value: TextWrapper) {
        mutableState.update { it.copy(error = value) }
    }

    override fun setLoading(loading: Boolean) {
        mutableState.update { it.copy(isLoading = loading) }
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        mutableState.update { it.copy(isSubmitEnabled = enabled) }
    }

    /**
     * The analytics event is sent before the resend callback, recording how far the user had
     * typed.
     */
    override fun requestNewCode() {
        reportEvent(ClickLoginStep4Event(screen, Type.SEND_CODE, computeSmsCode()))
        resendCode.invoke()
    }

    /**
     * While an error is shown this returns without reporting, so repeated presses do nothing until
     * an input setter clears the error; otherwise the event is reported before validation, so
     * rejected attempts are counted too.
     */
    override fun submitCode(autoContinue: Boolean) {
        val currentValue = state.value
        if (currentValue.error.isNotEmpty()) {
            return
        }
        val eventType = if (autoContinue) {
            Type.AUTO_CONTINUE
        } else {
            Type.CONTINUE
        }
        reportEvent(ClickLoginStep4Event(screen, eventType, computeSmsCode()))
        // SIMPLE forwards codeValue as typed, with no digit or length check.
        val targetCode = when (currentValue.codeInputType) {
            CodeInputType.SIMPLE -> {
                currentValue.codeValue.takeIf { it.isNotEmpty() }
                        ?: run {
                            setError(R.string.check_code_error_message_incorrect_code.toTextWrapper())
                            return
                        }
            }
            CodeInputType.SPECIAL -> {
                // Any empty or non-digit box makes the code incorrect and stops submission.
                if (codeDigits.any { it.isEmpty() || !TextUtils.isDigitsOnly(it) }) {
                    setError(R.string.check_code_error_message_incorrect_code.toTextWrapper())
                    return
                }
                codeDigits.joinToString("")
            }
        }
        // Launched because emit can suspend while this method cannot.
        scope.launch {
            mutableEvents.emit(VerificationMessageSignInEvent.CodeEntered)
        }
        // Runs without waiting for the CodeEntered emission above.
        onCodeSubmit.invoke(targetCode)
    }

    /**
     * Maps the current input to EMPTY, PARTLY or FILLED for analytics: with six boxes, three
     * filled gives PARTLY, none gives EMPTY and all six give FILLED; SIMPLE input has no partial
     * state.
     */
    private fun computeSmsCode(): SmsCode {
        val state = state.value
        return when (state.codeInputType) {
            CodeInputType.SIMPLE -> {
                if (state.codeValue.isEmpty()) {
                    SmsCode.EMPTY
                } else {
                    SmsCode.FILLED
                }
            }

            CodeInputType.SPECIAL -> {
                val numOfFilledCodes = codeDigits.count { it.isNotEmpty() }
                when (numOfFilledCodes) {
                    0 -> SmsCode.EMPTY
                    codeDigits.size -> SmsCode.FILLED
                    else -> SmsCode.PARTLY
                }
            }
        }
    }
}
