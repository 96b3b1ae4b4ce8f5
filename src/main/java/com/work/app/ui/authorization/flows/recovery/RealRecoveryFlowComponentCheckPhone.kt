package com.work.app.ui.authorization.flows.recovery

import com.work.api.model.RecoveryCheckPhoneResult
import com.work.app.ui.authorization.utils.ErrorEvent
import io.github.aakira.napier.Napier
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

private suspend fun RealRecoveryFlowComponent.handleCheckPhoneRequest(
    formattedPhoneNumber: String?,
    targetPhone: String?
) {
    // The dialog is shown and resend is enabled only while the request runs. Every outcome below
    // sets both back to false.
    phoneChild?.phoneComponent?.setPhoneDialogVisible(true)
    verificationChild?.verificationComponent?.setResendEnabled(true)

    runCatching {
        delay(300)
        // A null argument falls back to the number already in state.
        val formattedPhone =
            formattedPhoneNumber ?: state.value.formattedPhoneNumber
        recoveryRepository.requestRecoveryCode(
            formattedPhoneNumber = formattedPhone
        )
    }.onSuccess { recoveryCheckPhoneResult ->
        phoneChild?.phoneComponent?.setPhoneDialogVisible(false)
        verificationChild?.verificationComponent?.setResendEnabled(false)

        when (val result = recoveryCheckPhoneResult) {
            is RecoveryCheckPhoneResult.NothingRequired -> {
                // Null arguments keep the current state values. Only messageId always comes from
                // the result.
                mutableState.update {
                    it.copy(
                        targetPhone = targetPhone ?: it.targetPhone,
                        formattedPhoneNumber = formattedPhoneNumber
                            ?: it.formattedPhoneNumber,
                        messageId = result.messageId
                    )
                }
                // This runs after the update, so it reads the new phone and messageId.
                checkMissingParams()
            }

            is RecoveryCheckPhoneResult.CaptchaRequired -> {
                mutableEvents.emit(
                    RecoveryFlowEvent.OnCaptchaRequest(
                        targetPhone = targetPhone
                            ?: state.value.targetPhone,
                        formattedPhoneNumber = formattedPhoneNumber
                            ?: state.value.formattedPhoneNumber
                    )
                )
            }

            is RecoveryCheckPhoneResult.BirthdayRequired -> {
                mutableState.update {
                    // Both phone fields are blanked before the phone form is resubmitted.
                    it.copy(formattedPhoneNumber = "", targetPhone = "")
                }
                phoneChild?.phoneComponent?.onSubmitClicked()
            }
        }
    }.onFailure {
        if (it is CancellationException) {
            // runCatching also catches cancellation. It is reported only when it has a cause, and
            // then the cause is logged and shown, not the wrapper.
            it.cause?.let { exception ->
                Napier.e("", exception)

                phoneChild?.phoneComponent?.setPhoneDialogVisible(false)
                verificationChild?.verificationComponent?.setResendEnabled(false)

                val errorMessage = errorMessageHandler.toErrorMessage(exception)
                eventsComponent.sendEvent(
                    event = ErrorEvent.HandledError(
                        errorMessage = errorMessage
                    )
                )
            }
        } else {
            Napier.e("", it)

            phoneChild?.phoneComponent?.setPhoneDialogVisible(false)
            verificationChild?.verificationComponent?.setResendEnabled(false)

            val errorMessage = errorMessageHandler.toErrorMessage(it)
            eventsComponent.sendEvent(
                event = ErrorEvent.HandledError(
                    errorMessage = errorMessage
                )
            )
        }
    }
}
