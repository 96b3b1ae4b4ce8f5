/*
 * Runs the last step of password recovery. It checks the entered password, sets it through the
 * recovery repository using the phone and token, and then logs in with it. All UI state lives in
 * one MutableStateFlow that is exposed read-only. A coroutine started in init clears the error on
 * every edit. applyPassword validates synchronously and then launches the network sequence. On
 * success it stores the password, shows a popup and exits authorization. On failure it logs the
 * error and emits an error event.
 */
package com.work.app.ui.authorization.flows.recovery.password

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshotFlow
import com.arkivanov.decompose.ComponentContext
import com.olimp.app.R
import com.work.api.model.RecoveryPassword
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.AuthBundle
import com.work.app.model.KoinHelper
import com.work.app.model.AuthCredential
import com.work.app.model.LoginBy
import com.work.app.model.PostLoginParams
import com.work.app.model.Screen
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.report.event.auth_new.RecoverPasswordStep3Event
import com.work.app.report.event.auth_new.RecoverPasswordStep4Event
import com.work.app.repository.RecoveryRepository
import com.work.app.repository.impl.LoginRepositoryImpl
import com.work.app.storage.impl.LastLoginStorageImpl
import com.work.app.ui.authorization.navigation.ExitAuthorization
import com.work.app.ui.authorization.utils.ErrorEvent
import com.work.app.ui.popupWindowFlow.passwordSet.PasswordSetPW
import com.work.app.uiCoreCompose.decompose.BaseComponent
import com.work.app.uiCoreCompose.routing.model.RoutingConstants
import com.work.app.uiCoreCompose.routing.popupWindow.ComposePopupRoutingBridge
import com.work.app.util.PhoneHelper
import com.work.app.util.cyrillicRegex
import com.work.app.util.isBlankOrWhitespace
import com.work.app.util.passwordRegex
import io.github.aakira.napier.Napier
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The phone and token go unchanged into the setNewPassword request, and the phone is also parsed
 * into the login credential.
 */
internal class RealNewPasswordComponent(
    componentContext: ComponentContext,
    private val phone: String,
    private val token: String,
    private val authBundle: AuthBundle,
    private val loginRepository: LoginRepositoryImpl,
    private val lastLoginStorage: LastLoginStorageImpl,
    private val errorMessageHandler: NetworkErrorMessageHandler,
    private val recoveryRepository: RecoveryRepository,
) : BaseComponent(componentContext), NewPasswordComponent {

    /**
     * Every change goes through update with copy, so fields not named in a given update keep their
     * current values.
     */
    private val mutableStateFlow = MutableStateFlow(
        NewPasswordState(
            passwordState = TextFieldState(),
            passwordError = EmptyTextWrapper,
            isLoading = false,
            isPasswordVisible = false,
        )
    )
    val screen: Screen = Screen.RECOVERY_STEP_3

    override val state: StateFlow<NewPasswordState> = mutableStateFlow

    init {
        // Clear the validation error whenever the password text changes
        scope.launch {
            // The same TextFieldState object is kept across every copy, so this flow keeps
            // tracking its snapshot text. An error set by applyPassword stays visible until the
            // text actually differs.
            snapshotFlow { mutableStateFlow.value.passwordState.text }.collect { mutableStateFlow.update { it.copy(passwordError = EmptyTextWrapper) } }
        }
    }

    override fun togglePasswordVisibility() {
        mutableStateFlow.update { it.copy(isPasswordVisible = !it.isPasswordVisible) }
    }

    override fun applyPassword() {
        // The step-3 event is reported on every call, including calls whose validation fails.
        reportEvent(RecoverPasswordStep3Event)

        val passwordState = state.value.passwordState
        val password = passwordState.text.toString()
        // The first failing check wins, so a blank password shows only the empty-password message.
        // Both regexes must match the whole string, because matches is used rather than a partial
        // find.
        val newValidationError = when {
            password.isBlankOrWhitespace() -> R.string.validation_new_password_is_empty.toTextWrapper()
            !password.matches(cyrillicRegex) -> R.string.validation_password_is_very_easy_2.toTextWrapper()
            !password.matches(passwordRegex) -> R.string.validation_password_is_very_easy.toTextWrapper()
            else -> EmptyTextWrapper
        }

        mutableStateFlow.update {
            it.copy(
                passwordError = newValidationError,
            )
        }

        // When validation fails, the method returns before isLoading is set or any coroutine
        // starts.
        if (newValidationError.isEmpty().not()) {
            return
        }

        scope.launch {
            mutableStateFlow.update { it.copy(isLoading = true) }

            // The same string is used for the reset, the login and setLastLoginPassword.
            val value = passwordState.text.toString()

            try {
                // The delay sits inside the try, so cancelling the scope during this pause is
                // handled by the catch below.
                delay(300)
                recoveryRepository.setNewPassword(
                    recoveryPassword = RecoveryPassword(
                        phone = phone,
                        token = token,
                        password = value,
                    )
                )

                // The new password is passed as the login token. Login runs only if setNewPassword
                // returned without throwing.
                loginRepository.login(
                    token = value,
                    authBundle = authBundle,
                    credential = AuthCredential.PHONE(
                        phoneModel = PhoneHelper.parsePhone(phone)
                    ),
                    postLoginParams = PostLoginParams(
                        LoginBy.PHONE_AND_PASSWORD,
                        false,
                        false,
                    )
                )
            } catch (e: Throwable) {
                // A cancellation is only reported when it wraps an actual failure
                if (e is CancellationException) {
                    // On the JVM, coroutine cancellation uses
                    // java.util.concurrent.CancellationException. A cancellation without a cause
                    // reports nothing and leaves isLoading unchanged.
                    e.cause?.let { cause ->
                        Napier.e("", cause)

                        mutableStateFlow.update { it.copy(isLoading = false) }

                        KoinHelper.errorEventHandler.handleError(
                            ErrorEvent.HandledError(
                                errorMessageHandler.toErrorMessage(cause)
                            )
                        )
                    }
                } else {
                    // Any other failure, from either repository call or from parsing the phone,
                    // resets loading and is turned into a user-facing message.
                    Napier.e("", e)

                    mutableStateFlow.update { it.copy(isLoading = false) }

                    KoinHelper.errorEventHandler.handleError(
                        ErrorEvent.HandledError(
                            errorMessageHandler.toErrorMessage(e)
                        )
                    )
                }

                // Returning here skips the whole success path, so no password is saved and no
                // popup or navigation happens.
                return@launch
            }

            reportEvent(RecoverPasswordStep4Event)

            mutableStateFlow.update { it.copy(isLoading = false) }

            // The password is stored as the last login password only after both the reset and the
            // login have succeeded.
            lastLoginStorage.setLastLoginPassword(value)

            ComposePopupRoutingBridge.show(
                PasswordSetPW(
                    type = PasswordSetPW.Type.CHANGED,
                ),
                RoutingConstants.DEFAULT_BY_ID,
            )

            // Navigation is the final step, after the popup has been requested.
            navigate(ExitAuthorization)
        }
    }
}
