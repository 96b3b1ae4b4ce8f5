/*
 * Runs the phone step of account recovery in three ways: a plain code request, a request confirmed
 * with the stored birthday, and a request that carries a solved captcha. Each one shows the phone
 * dialog and enables resend, then calls the recovery repository inside runCatching. It hides the
 * dialog and disables resend once the call returns or fails with a reportable error. A
 * NothingRequired result saves the message id into mutableState and hands off to
 * handleCheckPhoneSuccess. A CaptchaRequired result emits OnCaptchaRequest so that the captcha
 * variant can run next.
 */
package com.work.app.ui.authorization.flows.recovery

import com.work.api.model.RecoveryCheckPhoneResult
import com.work.app.ui.authorization.utils.ErrorEvent
import io.github.aakira.napier.Napier
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import com.work.api.model.RecoveryContinueViaBirthdayResult
import com.work.api.model.RecoveryContinueViaCaptchaResult
import com.work.app.captcha.Captcha
import com.work.app.model.KoinHelper

/**
 * Null arguments fall back to the phone values already in state, both for the request and for what
 * is saved or emitted afterwards.
 */
internal suspend fun RealRecoveryFlowComponent.handleCheckPhone(
    formattedPhoneNumber: String?,
    targetPhone: String?
) {
    phoneChild?.component?.setPhoneDialogVisible(true)
    verificationChild?.component?.setResendEnabled(true)

    runCatching {
        // The 300 ms pause runs inside runCatching, so a cancellation during the wait lands in
        // onFailure just as a failed request would.
        delay(300)
        val formattedPhone =
            formattedPhoneNumber ?: state.value.formattedPhoneNumber
        recoveryRepository.requestRecoveryCode(
            login = formattedPhone
        )
    }.onSuccess { recoveryCheckPhoneResult ->
        phoneChild?.component?.setPhoneDialogVisible(false)
        verificationChild?.component?.setResendEnabled(false)

        when (val result = recoveryCheckPhoneResult) {
            is RecoveryCheckPhoneResult.NothingRequired -> {
                mutableState.update {
                    it.copy(
                        targetPhone = targetPhone ?: it.targetPhone,
                        formattedPhoneNumber = formattedPhoneNumber
                            ?: it.formattedPhoneNumber,
                        messageId = result.messageId
                    )
                }
                handleCheckPhoneSuccess()
            }

            is RecoveryCheckPhoneResult.CaptchaRequired -> {
                // State is left unchanged here; each phone value travels only in the event, taken
                // from the argument or else from state.
                mutableEvents.emit(
                    RecoveryFlowEvent.OnCaptchaRequest(
                        targetPhone = targetPhone
                            ?: state.value.targetPhone,
                        formattedProne = formattedPhoneNumber
                            ?: state.value.formattedPhoneNumber
                    )
                )
            }

            is RecoveryCheckPhoneResult.BirthdayRequired -> {
                // Both phone fields are cleared to empty strings before the phone component's
                // submit is triggered, so state holds no number when that submit runs.
                mutableState.update {
                    it.copy(formattedPhoneNumber = "", targetPhone = "")
                }
                phoneChild?.component?.onSubmitClicked()
            }
        }
    }.onFailure {
        // A cancellation is reported only when it wraps a cause, which is then logged and turned
        // into a message. A cancellation with no cause skips every step below, which leaves the
        // dialog visible and resend enabled.
        if (it is CancellationException) {
            it.cause?.let { exception ->
                Napier.e("", exception)

                phoneChild?.component?.setPhoneDialogVisible(false)
                verificationChild?.component?.setResendEnabled(false)

                val errorMessage = errorMessageHandler.toErrorMessage(exception)
                KoinHelper.errorEventHandler.handleError(
                    errorEvent = ErrorEvent.HandledError(
                        errorMessage = errorMessage
                    )
                )
            }
        } else {
            Napier.e("", it)

            phoneChild?.component?.setPhoneDialogVisible(false)
            verificationChild?.component?.setResendEnabled(false)

            val errorMessage = errorMessageHandler.toErrorMessage(it)
            KoinHelper.errorEventHandler.handleError(
                errorEvent = ErrorEvent.HandledError(
                    errorMessage = errorMessage
                )
            )
        }
    }
}


/**
 * The birthday comes only from state, so it must be stored before this runs, and the phone
 * argument falls back to the stored target phone. formatedPhone is used only in the emitted event
 * and in the saved state.
 */
internal suspend fun RealRecoveryFlowComponent.handleCheckPhoneViaBirthday(phone: String?, formatedPhone: String?) {
    phoneChild?.component?.setPhoneDialogVisible(true)
    verificationChild?.component?.setResendEnabled(true)

    runCatching {
        recoveryRepository.confirmRecoveryCode(phone ?: state.value.targetPhone, state.value.birthday)
    }.onSuccess {
        phoneChild?.component?.setPhoneDialogVisible(false)
        verificationChild?.component?.setResendEnabled(false)

        when (it) {
            is RecoveryContinueViaBirthdayResult.CaptchaRequired -> {
                mutableEvents.emit(RecoveryFlowEvent.OnCaptchaRequest(phone ?: state.value.targetPhone, formatedPhone ?: state.value.formattedPhoneNumber))
            }

            is RecoveryContinueViaBirthdayResult.NothingRequired -> {
                mutableState.update { state ->
                    state.copy(
                        targetPhone = phone ?: state.targetPhone,
                        messageId = it.messageId,
                        formattedPhoneNumber = formatedPhone ?: state.formattedPhoneNumber
                    )
                }
                handleCheckPhoneSuccess()
            }
        }
    }.onFailure { originException ->
        val exception = if (originException is CancellationException) {
            originException.cause
        } else {
            originException
        }

        exception?.let {
            Napier.e("", it)

            phoneChild?.component?.setPhoneDialogVisible(false)
            verificationChild?.component?.setResendEnabled(false)
            KoinHelper.errorEventHandler.handleError(
                ErrorEvent.HandledError(
                    errorMessageHandler.toErrorMessage(it)
                )
            )
        }
    }
}

/**
 * Sends the captcha together with the target phone stored in state, so an earlier step must
 * already have saved that phone.
 */
internal suspend fun RealRecoveryFlowComponent.handleCheckPhoneViaCaptcha(captcha: Captcha) {
    phoneChild?.component?.setPhoneDialogVisible(true)
    verificationChild?.component?.setResendEnabled(true)

    runCatching {
        recoveryRepository.requestRecoveryCodeWithCaptcha(
            state.value.targetPhone,
            captcha
        )
    }.onSuccess {
        phoneChild?.component?.setPhoneDialogVisible(false)
        verificationChild?.component?.setResendEnabled(false)

        when (it) {
            is RecoveryContinueViaCaptchaResult.CaptchaRequired -> {
                // Another CaptchaRequired asks for a new captcha with the same stored phone
                // values, so the flow can return here until the repository answers
                // NothingRequired.
                mutableEvents.emit(
                    RecoveryFlowEvent.OnCaptchaRequest(
                        state.value.targetPhone,
                        state.value.formattedPhoneNumber
                    )
                )
            }
            is RecoveryContinueViaCaptchaResult.NothingRequired -> {
                // Only the message id changes, because both phone values are already in state.
                mutableState.update { state -> state.copy(messageId = it.messageId) }
                handleCheckPhoneSuccess()
            }
        }
    }.onFailure { originException ->
        val exception = if (originException is CancellationException) {
            originException.cause
        } else {
            originException
        }

        exception?.let {
            Napier.e("", it)
            phoneChild?.component?.setPhoneDialogVisible(false)
            verificationChild?.component?.setResendEnabled(false)
            KoinHelper.errorEventHandler.handleError(
                ErrorEvent.HandledError(
                    errorMessageHandler.toErrorMessage(it)
                )
            )
        }
    }
}
