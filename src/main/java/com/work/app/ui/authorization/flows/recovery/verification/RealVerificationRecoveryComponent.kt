/*
 * Runs the code-entry step of password recovery. The remotely configured code length decides
 * between one plain text field and separate digit boxes. The screen state lives in a StateFlow,
 * and a checked code is passed to the submitCode callback. Codes from the shared SMS event stream
 * either set the text value and submit at once, or fill the digit boxes. In digit mode, automatic
 * submission from setDigit or fillDigits happens at most once per component, guarded by finishSms.
 * submitCode always reports an analytics event first, then refuses while an error is shown.
 */
package com.work.app.ui.authorization.flows.recovery.verification

import android.text.TextUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.arkivanov.decompose.ComponentContext
import com.olimp.app.R
import com.work.app.model.Screen
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.other.impl.EventsImpl
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.remote.model.CodeLength
import com.work.app.report.event.auth_new.RecoverPasswordStep2Event
import com.work.app.ui.authorization.flows.recovery.verification.VerificationRecoveryComponentState.CodeInputType
import com.work.app.uiCoreCompose.decompose.BaseComponent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RealVerificationRecoveryComponent(
    componentContext: ComponentContext,
    remoteSettingsGetter: RemoteSettingsStorage,
    resendTimeout: String,
    override val phoneNumber: String,
    private val eventsHolder: EventsImpl,
    private val resendCode: () -> Unit,
    private val submitCode: (String) -> Unit
) : VerificationRecoveryComponent,
    BaseComponent(componentContext) {

    private val length = remoteSettingsGetter.checkCodeSettings.registrationCodeDigitCount.codeLength

    /**
     * Only a Fixed length of 6 or less gets digit boxes. For example, Fixed(4) gives SPECIAL,
     * while Fixed(8) or Any gives SIMPLE.
     */
    private val inputType = when(length) {
        is CodeLength.Any -> CodeInputType.SIMPLE

        is CodeLength.Fixed -> if (length.value <= 6) CodeInputType.SPECIAL else CodeInputType.SIMPLE
    }

    private val _stateFlow = MutableStateFlow(
        VerificationRecoveryComponentState(
            codeInputType = inputType,
            isCodeEmpty = resendTimeout.isEmpty(),
            resendEnabled = false,
            codeInput = resendTimeout,
            codeValue = "",
            smsProblemsShown = false,
            errorText = EmptyTextWrapper,
        )
    )
    private val _eventFlow = MutableSharedFlow<VerificationRecoveryEvent>()
    override val state: StateFlow<VerificationRecoveryComponentState> = _stateFlow
    override val eventsFlow: SharedFlow<VerificationRecoveryEvent> = _eventFlow
    /**
     * Compose state for the SMS-problems panel, separate from the smsProblemsShown flag kept in
     * the state flow.
     */
    override var isSmsProblemsVisible: Boolean by mutableStateOf(false)
        private set
    /**
     * Holds one entry per digit. It is filled in init for any Fixed length, including lengths
     * above 6 where the SIMPLE field is shown, and stays empty for Any.
     */
    override val codeDigits: SnapshotStateList<String> = mutableStateListOf()
    val screen: Screen = Screen.RECOVERY_STEP_2

    // Automatic submission happens only once
    private var finishSms = true

    init{

        if (length is CodeLength.Fixed) {
            for (i in 1..length.value) {
                codeDigits.add("")
            }
        }

        // Codes arriving from push/SMS events are filled in and submitted
        scope.launch {
            eventsHolder.smsEventsShared
                .filterNotNull()
                .collect {
                    // The mode is read from the current state when each code arrives. The SIMPLE
                    // branch submits on every arrival, without the finishSms guard.
                    when (_stateFlow.value.codeInputType) {
                        CodeInputType.SIMPLE -> {
                            setCodeValue(it)
                            submitCode()
                        }

                        CodeInputType.SPECIAL -> {
                            fillDigits(it)
                        }
                    }
                }

        }

    }

    override fun hideSmsProblems() {
        isSmsProblemsVisible = false
    }

    override fun showSmsProblems() {
        isSmsProblemsVisible = true
    }

    /**
     * Changes codeInput and isCodeEmpty together but leaves codeValue untouched, and codeValue is
     * what submitCode reads in SIMPLE mode.
     */
    override fun setCodeInput(value: String) {
        _stateFlow.update {
            it.copy(
                codeInput = value,
                isCodeEmpty = value.isEmpty()
            )
        }
    }

    /**
     * The index must be inside codeDigits, which holds no entries when the length is Any. Clearing
     * errorText here lets the next submitCode go through.
     */
    override fun setDigit(index: Int, symbol: String) {
        codeDigits[index] = symbol
        _stateFlow.update {
            it.copy(errorText = EmptyTextWrapper)
        }
        // Submission waits until every box is filled. For example, "1","2","","4" returns here.
        if (codeDigits.any { it.isEmpty() }) return
        if (finishSms) {
            finishSms = false
            submitCode()
        }
    }

    override fun isCodeValid(): Boolean {
        return _stateFlow.value.smsProblemsShown
    }

    override fun setErrorText(value: TextWrapper) {
        _stateFlow.update {
            it.copy(errorText = value)
        }
    }

    override fun setResendEnabled(value: Boolean) {
        _stateFlow.update {
            it.copy(resendEnabled = value)
        }
    }

    override fun setSmsProblemsShown(value: Boolean) {
        _stateFlow.update {
            it.copy(smsProblemsShown = value)
        }
    }

    override fun onResendClicked() {
        resendCode()
    }

    override fun submitCode() {
        // The event is reported even when the checks below refuse the submission.
        reportEvent(RecoverPasswordStep2Event)
        val state = _stateFlow.value
        // A shown error blocks submission until it is cleared by setDigit or setCodeValue.
        if (state.errorText.isNotEmpty()) return
        val code = when (state.codeInputType) {
            CodeInputType.SIMPLE -> {
                if (state.codeValue.isEmpty()) {
                    setErrorText(R.string.check_code_error_message_incorrect_code.toTextWrapper())
                    return
                } else {
                    state.codeValue
                }
            }

            CodeInputType.SPECIAL -> {
                codeDigits.forEach {
                    // A box fails if it is empty or holds a non-digit. For example,
                    // ["1","a","3","4"] sets the incorrect-code error and stops.
                    if (it.isEmpty() || !TextUtils.isDigitsOnly(it)) {
                        setErrorText(R.string.check_code_error_message_incorrect_code.toTextWrapper())
                        return
                    }
                }

                // For example, ["1","2","3","4"] becomes "1234".
                codeDigits.joinToString(separator = "")
            }
        }

        // The emission runs in a launched coroutine, so the callback below is invoked without
        // waiting for it to finish.
        scope.launch {
            _eventFlow.emit(VerificationRecoveryEvent.CodeEntered)
        }
        submitCode.invoke(code)
    }

    override fun setCodeValue(code: String) {
        // Also clears any error, which unblocks submitCode.
        _stateFlow.update { it.copy(codeValue = code, errorText = EmptyTextWrapper) }
    }

    /**
     * Copies characters of code into the boxes by position. Characters beyond the box count are
     * ignored. A shorter code only skips the remaining iterations, so with 4 boxes "12" sets boxes
     * 0 and 1 and keeps the old values in 2 and 3. The single automatic submit still fires, and
     * submitCode then shows the error if a box is still empty.
     */
    override fun fillDigits(code: String) {
        repeat(codeDigits.lastIndex + 1) {
            codeDigits[it] = code.getOrNull(it)?.toString() ?: return@repeat
        }
        if (finishSms) {
            finishSms = false
            submitCode()
        }
    }
}
