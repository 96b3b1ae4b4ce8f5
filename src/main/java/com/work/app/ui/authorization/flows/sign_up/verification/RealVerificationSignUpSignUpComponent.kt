/*
 * Drives the SMS verification step of sign-up. It keeps the screen state in a StateFlow and the
 * per-digit cells in a Compose list, validates the code and hands it to onCodeSubmit. Remote
 * settings decide at construction whether input is one text field (SIMPLE) or separate cells
 * (SPECIAL), and the same setting sizes the cell list. Codes from eventsHolder's SMS flow, digit
 * edits and explicit submits all end in submitCode, which reports an analytics event, checks the
 * code and then emits CodeEntered. The submitOnComplete flag lets only the first complete fill
 * submit automatically.
 */
package com.work.app.ui.authorization.flows.sign_up.verification

import android.text.TextUtils
import androidx.compose.runtime.MutableState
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
import com.work.app.report.event.auth_new.RegistrationStep2Event
import com.work.app.uiCoreCompose.decompose.BaseComponent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * onRepeatCode and onCodeSubmit hand resend and submission to the owner, and resendTimeout seeds
 * the timer text shown until the first updateInput.
 */
class RealVerificationSignUpSignUpComponent(
    resendTimeout: String,
    componentContext: ComponentContext,
    remoteSettingsGetter: RemoteSettingsGetter,
    override val phoneNumber: String,
    private val eventsHolder: EventsImpl,
    private val onRepeatCode: () -> Unit,
    private val onCodeSubmit: (String) -> Unit,
) : BaseComponent(componentContext), VerificationSignUpComponent {

    /**
     * It is assigned once in init because its starting input type depends on remote settings, and
     * state exposes it read-only.
     */
    private val stateFlow: MutableStateFlow<VerificationSignUpComponentState>

    override val state: StateFlow<VerificationSignUpComponentState>

    /**
     * It has no replay or buffer, so a CodeEntered emitted while nothing collects eventsFlow is
     * dropped.
     */
    private val codeEnteredFlow = MutableSharedFlow<VerificationSignUpEvent>()
    override val eventsFlow: SharedFlow<VerificationSignUpEvent> = codeEnteredFlow

    /**
     * This is Compose state, so UI that reads isSmsProblemsVisible recomposes when show or hide
     * toggles it.
     */
    private val smsProblemsShown: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Each entry is one code cell holding an empty string or one symbol, and the list stays empty
     * when the code length is CodeLength.Any.
     */
    private val _digits = mutableStateListOf<String>()
    override val digits: SnapshotStateList<String> = _digits

    val screen: Screen = Screen.REGISTRATION_STEP_2

    /**
     * The first automatic submit from setDigit or fillDigits clears this, and nothing here sets it
     * again, so later completions need an explicit submitCode call.
     */
    private var submitOnComplete = true

    init {
        val codeLength =
            remoteSettingsGetter.checkCodeSettings.registrationCodeDigitCount.codeLength

        stateFlow = MutableStateFlow(
            VerificationSignUpComponentState(
                codeInputType = when (codeLength) {
                    is CodeLength.Fixed -> {
                        // For example, Fixed(4) or Fixed(6) gives SPECIAL cells, Fixed(8) falls
                        // back to SIMPLE, and CodeLength.Any is always SIMPLE.
                        if (codeLength.value <= 6) {
                            VerificationSignUpComponentState.CodeInputType.SPECIAL
                        } else {
                            VerificationSignUpComponentState.CodeInputType.SIMPLE
                        }
                    }
                    is CodeLength.Any -> VerificationSignUpComponentState.CodeInputType.SIMPLE
                },
                resendTimeoutEmpty = resendTimeout.isEmpty(),
                timerFinished = false,
                resendTimeout = resendTimeout,
                enteredCode = "",
                loading = false,
                error = EmptyTextWrapper,
            )
        )
        state = stateFlow

        val digitsCodeLength =
            remoteSettingsGetter.checkCodeSettings.registrationCodeDigitCount.codeLength
        // Cells are created for any Fixed length, so a SIMPLE layout from Fixed(8) still carries
        // eight empty cells, which the SMS-problem event counts.
        if (digitsCodeLength is CodeLength.Fixed) {
            repeat(digitsCodeLength.value) {
                _digits.add("")
            }
        }

        // This collector lives as long as the component's scope, and null values from the shared
        // SMS flow are skipped.
        scope.launch {
            eventsHolder.smsEventsShared.filterNotNull().collect { code ->
                when (state.value.codeInputType) {
                    VerificationSignUpComponentState.CodeInputType.SIMPLE -> {
                        // A received code replaces the text field and is submitted at once,
                        // without the submitOnComplete gate.
                        setEnteredCode(code)
                        submitCode()
                    }

                    VerificationSignUpComponentState.CodeInputType.SPECIAL -> {
                        // The code is spread over the cells, and fillDigits decides whether to
                        // submit.
                        fillDigits(code)
                    }
                }
            }
        }
    }

    override fun hideSmsProblems() {
        smsProblemsShown.value = false
    }

    override fun showSmsProblems() {
        // Before the help opens, it reports how many cells are filled out of the total.
        reportEvent(
            RegistrationStep2Event(
                type = RegistrationStep2Event.Type.SMS_MISSING,
                filledSymbolsCount = digits.count { it.isNotEmpty() },
                screen = screen,
                totalSymbolsCount = digits.size,
            )
        )

        smsProblemsShown.value = true
    }

    override val isSmsProblemsVisible: Boolean get() {
        return smsProblemsShown.value
    }

    /**
     * Only the resend timeout text and its empty flag are rewritten here.
     */
    override fun updateInput(value: String) {
        stateFlow.update {
            it.copy(
                resendTimeout = value,
                resendTimeoutEmpty = value.isEmpty(),
            )
        }
    }

    /**
     * Clearing the error here is what lets submitCode run again after a failed attempt.
     */
    override fun setEnteredCode(code: String) {
        stateFlow.update {
            it.copy(
                enteredCode = code,
                error = EmptyTextWrapper,
            )
        }
    }

    /**
     * This throws if index is outside the cell list. Any edit clears the error, and the first time
     * every cell is non-empty it submits, for example on typing the fourth of four digits.
     */
    override fun setDigit(index: Int, symbol: String) {
        _digits[index] = symbol
        stateFlow.update {
            it.copy(
                error = EmptyTextWrapper,
            )
        }

        if (_digits.all { it.isNotEmpty() }) {
            if (submitOnComplete) {
                submitOnComplete = false
                submitCode()
            }
        }
    }

    override fun isLoading(): Boolean {
        return state.value.loading
    }

    override fun setError(value: TextWrapper) {
        stateFlow.update {
            it.copy(error = value)
        }
    }

    override fun setTimerFinished(value: Boolean) {
        stateFlow.update {
            it.copy(timerFinished = value)
        }
    }

    override fun setLoading(value: Boolean) {
        stateFlow.update {
            it.copy(
                loading = value,
            )
        }
    }

    override fun resendCode() {
        // This local snapshot shadows the state property, so both event branches read the same
        // values.
        val state = state.value
        reportEvent(
            when (state.codeInputType) {
                VerificationSignUpComponentState.CodeInputType.SIMPLE -> {
                    RegistrationStep2Event(
                        type = RegistrationStep2Event.Type.SEND_CODE,
                        filledSymbolsCount = state.enteredCode.length,
                        screen = screen,
                        totalSymbolsCount = -1,
                    )
                }

                VerificationSignUpComponentState.CodeInputType.SPECIAL -> {
                    RegistrationStep2Event(
                        type = RegistrationStep2Event.Type.SEND_CODE,
                        filledSymbolsCount = _digits.count { it.isNotEmpty() },
                        screen = screen,
                        totalSymbolsCount = _digits.size,
                    )
                }
            }
        )
        // It only reports and delegates, and leaves the cells, the entered code and the timer as
        // they are.
        onRepeatCode.invoke()
    }

    override fun submitCode() {
        val loading = state.value

        // A shown error blocks submission entirely, including the analytics event, until
        // setEnteredCode, setDigit or setError replaces it.
        if (loading.error.isNotEmpty()) {
            return
        }

        // The CONTINUE event is reported before validation, so rejected attempts are counted too.
        reportEvent(
            when (loading.codeInputType) {
                VerificationSignUpComponentState.CodeInputType.SIMPLE -> {
                    RegistrationStep2Event(
                        type = RegistrationStep2Event.Type.CONTINUE,
                        filledSymbolsCount = loading.enteredCode.length,
                        screen = screen,
                        totalSymbolsCount = -1,
                    )
                }

                VerificationSignUpComponentState.CodeInputType.SPECIAL -> {
                    RegistrationStep2Event(
                        type = RegistrationStep2Event.Type.CONTINUE,
                        filledSymbolsCount = _digits.count { it.isNotEmpty() },
                        screen = screen,
                        totalSymbolsCount = _digits.size,
                    )
                }
            }
        )

        val code = when (loading.codeInputType) {
            VerificationSignUpComponentState.CodeInputType.SIMPLE -> {
                // An empty field is rejected, and any non-empty text is passed on as is.
                if (loading.enteredCode.isEmpty()) {
                    stateFlow.update {
                        it.copy(error = R.string.check_code_error_message_incorrect_code.toTextWrapper())
                    }
                    return
                }
                loading.enteredCode
            }

            VerificationSignUpComponentState.CodeInputType.SPECIAL -> {
                // A cell that is still empty or holds a non-digit blocks submission and shows the
                // incorrect-code error.
                if (_digits.any { it.isEmpty() || !TextUtils.isDigitsOnly(it) }) {
                    stateFlow.update {
                        it.copy(error = R.string.check_code_error_message_incorrect_code.toTextWrapper())
                    }
                    return
                }
                // For example, cells 1, 2, 3 and 4 join to 1234.
                _digits.joinToString(separator = "")
            }
        }

        // The event is emitted in a coroutine, so onCodeSubmit below may run before collectors see
        // CodeEntered.
        scope.launch {
            codeEnteredFlow.emit(VerificationSignUpEvent.CodeEntered)
        }
        onCodeSubmit.invoke(code)
    }

    override fun fillDigits(code: String) {
        // One character is copied per cell from the start, stopping when the code runs out. A
        // 2-character code in 4 cells sets cells 0 and 1 and leaves 2 and 3 untouched, which
        // submitCode then rejects. Characters beyond the cell count are ignored.
        for (i in _digits.indices) {
            code.getOrNull(i)?.let {
                _digits[i] = it.toString()
            } ?: break
        }
        // Unlike setDigit, this submits without checking that every cell is filled, but still only
        // once.
        if (submitOnComplete) {
            submitOnComplete = false
            submitCode()
        }
    }

    override fun isTimerFinished(): Boolean {
        return state.value.timerFinished
    }
}
