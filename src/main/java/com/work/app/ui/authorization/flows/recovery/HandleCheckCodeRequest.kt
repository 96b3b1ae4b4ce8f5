/*
 * Verifies an entered recovery code through the recovery repository and routes the flow by the
 * result. Success replaces the stack with the new-password screen, an unregistered number opens
 * sign-up, and a wrong code shows an error on the verification screen. The SMS-problems indicator
 * on the verification child is turned on before the request and off again on a result or a
 * reported failure.
 */
package com.work.app.ui.authorization.flows.recovery

import com.olimp.app.R
import com.work.api.model.RecoveryCheckCodeResult
import com.work.api.model.RecoveryCode
import com.work.app.model.KoinHelper
import com.work.app.model.LoginBy
import com.work.app.model.RegistrationBundle
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.authorization.navigation.OpenSignUp
import com.work.app.ui.authorization.utils.ErrorEvent
import com.work.app.util.PhoneHelper
import io.github.aakira.napier.Napier
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Launched on the flow's scope by the verification child's submitCode callback, which passes the
 * entered code unchanged.
 */
internal suspend fun RealRecoveryFlowComponent.handleCheckCodeRequest(
    inputCode: String
) {
    // The request runs only when isCodeValid() does not return true; a missing verification child
    // yields null, which also lets it run.
    if (verificationChild?.component?.isCodeValid() != true) {
        runCatching {
            verificationChild?.component?.setSmsProblemsShown(true)

            // Waits SMS_SHOW_TIMEOUT_MS after showing the indicator and before the phone is parsed
            // and the code sent.
            delay(SMS_SHOW_TIMEOUT_MS)

            // The code is sent with targetPhone from state in its cleanPhone form, not the
            // formatted one.
            val parsedPhone = PhoneHelper.parsePhone(state.value.targetPhone)
            val recoveryCode = RecoveryCode(
                code = inputCode,
                phone = parsedPhone.cleanPhone,
                messageId = state.value.messageId ?: ""
            )

            recoveryRepository.verifyRecoveryCode(recoveryCode)
        }.onSuccess { result ->
            verificationChild?.component?.setSmsProblemsShown(false)
            when (result) {
                is RecoveryCheckCodeResult.Success -> {
                    withContext(Dispatchers.Main) {
                        val newConfigs = arrayOf<RealRecoveryFlowComponent.ChildConfig>(
                            RealRecoveryFlowComponent.ChildConfig.NewPasswordConfig(
                                phone = result.code.phone,
                                token = result.token
                            )
                        )
                        // The transformer ignores the current stack and returns only the
                        // new-password config, so the phone and verification screens are dropped.
                        stackNavigation.navigate(
                            transformer = { newConfigs.toList() },
                            onComplete = { _, _ -> }
                        )
                    }
                }

                is RecoveryCheckCodeResult.NotRegisteredYet -> {
                    // Sign-up receives the code, phone and messageId from the result, plus
                    // formattedPhoneNumber from state as uiPhone.
                    val registration = RegistrationBundle(
                        code = result.code.code,
                        phone = result.code.phone,
                        uiPhone = state.value.formattedPhoneNumber,
                        messageId = result.code.messageId
                    )

                    navigate(
                        OpenSignUp(
                            loginBy = LoginBy.PHONE_AND_SMS.analyticsValue,
                            authBundle = authBundle,
                            isReplaceCurrent = true,
                            registrationBundle = registration
                        )
                    )
                }

                is RecoveryCheckCodeResult.IncorrectCode -> {
                    verificationChild?.component?.setErrorText(
                        R.string.check_code_error_message_incorrect_code.toTextWrapper()
                    )
                }
            }
        }.onFailure { exception ->
            if (exception is CancellationException) {
                // On the JVM, coroutine cancellation uses this exception type, so runCatching
                // catches cancellation too. It is logged and reported only when it wraps a cause;
                // a bare cancellation is dropped without logging.
                val cause = exception.cause
                if (cause != null) {
                    Napier.e("", cause)
                    verificationChild?.component?.setSmsProblemsShown(false)
                    KoinHelper.errorEventHandler.handleError(ErrorEvent.HandledError(errorMessageHandler.toErrorMessage(cause)))
                }
            } else {
                Napier.e("", exception)
                verificationChild?.component?.setSmsProblemsShown(false)
                KoinHelper.errorEventHandler.handleError(ErrorEvent.HandledError(errorMessageHandler.toErrorMessage(exception)))
            }
        }
    }
}

/**
 * Delay, in milliseconds, between showing the SMS-problems indicator and sending the code.
 */
private const val SMS_SHOW_TIMEOUT_MS = 300L
