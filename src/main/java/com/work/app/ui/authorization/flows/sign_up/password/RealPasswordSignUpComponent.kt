/*
 * Runs the password step of sign-up. It validates the typed password and, when valid, attaches it
 * to the pending registration result through the repository. A single state flow carries the
 * loading flag, visibility flag, text field and error message, and a snapshot collector clears the
 * error on every edit. A successful request sets credentialsSaved and leaves authorization; a
 * failure is logged, reported and turned into a user message. On destroy, the component may open a
 * configured redirect, then stores the login method according to credentialsSaved.
 */
package com.work.app.ui.authorization.flows.sign_up.password

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshotFlow
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.doOnDestroy
import com.olimp.app.R
import com.work.app.handler.impl.RegistrationErrorMessageHandler
import com.work.app.model.AuthBundle
import com.work.app.model.KoinHelper
import org.koin.java.KoinJavaComponent
import com.work.app.model.LoginMethod
import com.work.app.model.RegistrationResult
import com.work.app.model.Screen
import com.work.app.model.WebDisplayType
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.other.LinkResolver
import com.work.app.other.MainNavCmdPipeline
import com.work.app.remote.model.AdditionalRegisterSettings
import com.work.app.report.event.auth_new.RegistrationStep4Event
import com.work.app.report.event.auth_new.RegistrationStep5Event
import com.work.app.repository.impl.RegistrationRepositoryImpl
import com.work.app.storage.impl.LoginStorageImpl
import com.work.app.ui.authorization.navigation.ExitAuthorization
import com.work.app.ui.authorization.utils.ErrorEvent
import com.work.app.ui.popupWindowFlow.additionalSecurity.AdditionalSecurityPW
import com.work.app.uiCoreCompose.decompose.BaseComponent
import com.work.app.uiCoreCompose.routing.popupWindow.ComposePopupRoutingBridge
import com.work.app.util.cyrillicRegex
import com.work.app.util.isBlankOrWhitespace
import com.work.app.util.passwordRegex
import io.github.aakira.napier.Napier
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class RealPasswordSignUpComponent(
    componentContext: ComponentContext,
    private val authBundle: AuthBundle,
    private val linkResolver: LinkResolver,
    private val loginStorage: LoginStorageImpl,
    private val registrationResult: RegistrationResult,
    private val registrationRepository: RegistrationRepositoryImpl,
    private val registrationErrorMessageHandler: RegistrationErrorMessageHandler,
) : BaseComponent(componentContext), PasswordSignUpComponent {

    /**
     * Lazy, so the register settings are read from the remote settings state on first access,
     * which happens in the destroy handler, not at construction.
     */
    private val additionalSettings: AdditionalRegisterSettings by lazy {
        KoinHelper.remoteSettingsGetter.registerSettingsState.value.additionalRegisterSettings
    }
    private val navCmdPipeline: MainNavCmdPipeline by lazy {
        KoinJavaComponent.get<MainNavCmdPipeline>(MainNavCmdPipeline::class.java)
    }
    /**
     * Becomes true only after attachPassword succeeds; the destroy handler reads it to choose
     * between phone and credential login.
     */
    private var credentialsSaved = false

    private val mutableState = MutableStateFlow(
        PasswordSignUpState(
            isLoading = false,
            isPasswordVisible = false,
            passwordState = TextFieldState(),
            passwordError = EmptyTextWrapper,
        )
    )

    override val state: StateFlow<PasswordSignUpState> = mutableState
    val screen = Screen.REGISTRATION_STEP_4

    init {
        // Clears the validation error whenever the password text changes
        scope.launch {
            // snapshotFlow also emits the current text once when collection starts, which just
            // clears an error that is already empty.
            snapshotFlow { mutableState.value.passwordState.text }
                .collect {
                    mutableState.update {
                        it.copy(passwordError = EmptyTextWrapper)
                    }
                }
        }
        // Runs however the screen is left. Leaving without a saved password, for example by going
        // back, records phone login and shows AdditionalSecurityPW on the last popup host.
        lifecycle.doOnDestroy {
            val pushWebViewSettings = additionalSettings.redirectAfterRegistration
            if (pushWebViewSettings.isEnabled) {
                // The redirect is dispatched only when the resolver returns a non-null command.
                linkResolver.resolveUrl(pushWebViewSettings.urlOrDeeplink, WebDisplayType.WEB_VIEW)
                    ?.let { navCmdPipeline.dispatch(it) }
            }
            if (!credentialsSaved) {
                loginStorage.setLoginMethod(LoginMethod.WITH_PHONE)
                ComposePopupRoutingBridge.showForLast(AdditionalSecurityPW)
            } else loginStorage.setLoginMethod(LoginMethod.WITH_CREDENTIAL)
        }
    }

    override fun togglePasswordVisibility() {
        mutableState.update {
            it.copy(isPasswordVisible = !it.isPasswordVisible)
        }
    }

    override fun applyPassword() {
        reportEvent(RegistrationStep4Event)
        val currentState = state.value
        val password = currentState.passwordState.text
        // Checks run in order and the first failing one wins. A blank password such as three
        // spaces gets the empty-password message without either regex being tried. A password that
        // matches cyrillicRegex but not passwordRegex gets the second "too easy" message.
        val passwordError = when {
            password.isBlankOrWhitespace() -> {
                R.string.validation_new_password_is_empty.toTextWrapper()
            }

            !cyrillicRegex.matches(password) -> {
                R.string.validation_password_is_very_easy_2.toTextWrapper()
            }

            !passwordRegex.matches(password) -> {
                R.string.validation_password_is_very_easy.toTextWrapper()
            }

            else -> EmptyTextWrapper
        }

        mutableState.update {
            it.copy(passwordError = passwordError)
        }

        // A validation error ends the call here: no request is sent and only a verification-error
        // event is reported.
        if (!passwordError.isEmpty()) {
            reportEvent(RegistrationStep5Event(RegistrationStep5Event.Type.VERIFICATION_ERROR))
            return
        }

        scope.launch {
            // The field text is converted to a String before the request, so the repository
            // receives a plain value rather than the editable field contents.
            val currentPassword = currentState.passwordState.text.toString()
            runCatching {
                // The loading flag is set inside runCatching, so every exit path except a
                // cause-less cancellation resets it, in onSuccess or in reportSignUpError.
                mutableState.update { it.copy(isLoading = true) }
                registrationRepository.attachPassword(
                    regResult = registrationResult,
                    access = currentPassword,
                    authBundle = authBundle
                )
            }.onSuccess {
                credentialsSaved = true
                mutableState.update { it.copy(isLoading = false) }
                reportEvent(RegistrationStep5Event(RegistrationStep5Event.Type.SUCCESS))
                navigate(ExitAuthorization)
            }.onFailure { err ->
                if (err is CancellationException) {
                    // A cancellation that wraps a cause is reported as that cause. A bare
                    // cancellation ends the coroutine with nothing reported.
                    val cause = err.cause ?: return@launch
                    reportSignUpError(cause)
                } else {
                    reportSignUpError(err)
                }
            }
        }
    }

    /**
     * Logs the throwable and reports a server-error event, then clears loading. The throwable is
     * mapped to a message by registrationErrorMessageHandler and passed to the shared error
     * handler as a handled error.
     */
    private suspend fun reportSignUpError(error: Throwable) {
        Napier.e(message = "", throwable = error)
        reportEvent(RegistrationStep5Event(type = RegistrationStep5Event.Type.SERVER_ERROR))
        mutableState.update { it.copy(isLoading = false) }
        KoinHelper.errorEventHandler.handleError(
            ErrorEvent.HandledError(
                errorMessage = registrationErrorMessageHandler.toErrorMessage(
                    throwable = error,
                )
            )
        )
    }
}
