/*
 * Runs a screen where the user types a session string and signs in with it. Text edits go into a
 * state flow, and each edit clears any error on screen. The sign-in click checks for empty input,
 * turns on loading and then asks the repository to save the converted session. Success leaves
 * authorization. A 401 shows an inline error. Other failures either leave authorization, when the
 * auth error handler asks for re-auth, or turn off loading and pass a message to the error event
 * handler from KoinHelper. The top bar child uses the same back action as this screen.
 */
package com.work.app.ui.authorization.flows.session_sign_in

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.childContext
import com.olimp.app.R
import com.work.api.ext.toSession
import com.work.app.handler.impl.LoginErrorMessageHandler
import com.work.app.model.AuthAttempt
import com.work.app.model.AuthBundle
import com.work.app.model.KoinHelper
import com.work.app.model.LoginBy
import com.work.app.model.PostLoginParams
import com.work.app.model.Screen
import com.work.app.other.AuthErrorHandler
import com.work.app.repository.impl.SessionRepositoryImpl
import com.work.app.ui.authorization.navigation.ExitAuthorization
import com.work.app.ui.authorization.shared_components.topbar.RealTopBarComponent
import com.work.app.ui.authorization.utils.ErrorEvent
import com.work.app.uiCoreCompose.decompose.BaseComponent
import com.work.networkext.exceptions.BaseNetworkException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal class RealSessionSignInComponent(
    componentContext: ComponentContext,
    private val authBundle: AuthBundle,
    private val authErrorHandler: AuthErrorHandler?,
    private val sessionRepository: SessionRepositoryImpl,
    private val errorMessageHandler: LoginErrorMessageHandler
) : BaseComponent(componentContext), SessionSignInComponent {

    /**
     * Only this class can write this private flow; callers see it through the read-only state
     * property.
     */
    private val mutableState =
        MutableStateFlow(SessionSignInState.initial())
    override val state: StateFlow<SessionSignInState>
        get() = mutableState

    /**
     * The top bar runs in its own child context. Its back action is onBackClick, so the top bar's
     * back and navigateBack both leave authorization.
     */
    override val topBarComponent = RealTopBarComponent(
        screenName = R.string.authorization,
        componentContext = childContext("session_sign_in_top_bar"),
        authBundle = authBundle,
        performNavigation = ::onBackClick
    )

    val screen: Screen = Screen.LOGIN_VIA_SESSION

    /**
     * Any edit clears sessionError, so a message from an empty or rejected attempt goes away as
     * soon as the user types again.
     */
    override fun onSessionChanged(session: String) {
        mutableState.update {
            it.copy(
                sessionText = session,
                sessionError = null
            )
        }
    }

    override fun onSignInClick() {
        val currentState = state.value
        // A click while a save is running is ignored, so a double tap cannot start two saves.
        if (currentState.isLoading) return
        // This is the only check on the input. Whitespace-only text such as "  " is not empty and
        // goes on to the save.
        if (currentState.sessionText.isEmpty()) {
            mutableState.update {
                it.copy(
                    sessionError = R.string.validation_session_empty
                )
            }
            return
        }
        // currentState was read before the launch, so the save uses the text as it was at click
        // time, even if the user types during the delay.
        scope.launch {
            runCatching {
                mutableState.update {
                    it.copy(isLoading = true)
                }
                // Loading is set first and the save starts 300 ms later. Because toSession runs
                // inside runCatching, a failure to convert the text also ends in onFailure.
                delay(300)
                sessionRepository.saveSession(
                    session = currentState.sessionText.toSession(),
                    authBundle = authBundle,
                    postLoginParams = PostLoginParams(
                        LoginBy.SESSION,
                        true,
                        true
                    )
                )
            }.onSuccess {
                mutableState.update {
                    it.copy(isLoading = false)
                }
                // Loading is turned off before navigating away.
                navigate(ExitAuthorization)
            }.onFailure { throwable ->
                // A failure may arrive wrapped in a CancellationException; its cause is handled then
                if (throwable is CancellationException) {
                    val cause = throwable.cause
                    if (cause != null) {
                        // A 401 from the server is treated as a wrong session: the error appears
                        // under the field and loading stops. The direct branch below does the
                        // same.
                        if (cause is BaseNetworkException && cause.code == 401) {
                            mutableState.update {
                                it.copy(
                                    sessionError = R.string.validation_session_not_correct,
                                    isLoading = false
                                )
                            }
                        } else {
                            // The handler is nullable, and the == true comparison makes a missing
                            // handler count as no re-auth.
                            val needReauth = authErrorHandler?.needsReauth(
                                AuthAttempt.Session(
                                    loginBy = LoginBy.SESSION
                                )
                            ) == true
                            if (needReauth) {
                                // This path leaves without turning loading off.
                                navigate(ExitAuthorization)
                            } else {
                                mutableState.update { it.copy(isLoading = false) }
                                // The wrapped cause, not the CancellationException, is turned into
                                // the message.
                                val errorMessage = errorMessageHandler.toErrorMessage(cause)
                                KoinHelper.errorEventHandler.handleError(ErrorEvent.HandledError(errorMessage))
                            }
                        }
                    }
                } else {
                    // This branch handles the same cases as the one above, but for a throwable
                    // that was not wrapped.
                    if (throwable is BaseNetworkException && throwable.code == 401) {
                        mutableState.update {
                            it.copy(
                                sessionError = R.string.validation_session_not_correct,
                                isLoading = false
                            )
                        }
                    } else {
                        val needReauth = authErrorHandler?.needsReauth(
                            attempt = AuthAttempt.Session(
                                loginBy = LoginBy.SESSION
                            )
                        ) == true
                        if (needReauth) {
                            navigate(ExitAuthorization)
                        } else {
                            mutableState.update {
                                it.copy(isLoading = false)
                            }
                            val errorMessage = errorMessageHandler.toErrorMessage(throwable)
                            KoinHelper.errorEventHandler.handleError(ErrorEvent.HandledError(errorMessage))
                        }
                    }
                }
            }
        }
    }

    /** With no steps of its own, going back leaves the authorization, as the top bar's back does. */
    private fun onBackClick() {
        navigate(ExitAuthorization)
    }

    /**
     * navigateBack and the top bar's back share this single exit.
     */
    override fun navigateBack() = onBackClick()

    override fun setSelectedStep(index: Int, check: Boolean) {
        // Writes straight into the top bar's state: index goes into screenName and check goes into
        // isBackNavigationAvailable.
        topBarComponent.mutableState.update {
            it.copy(screenName = index, isBackNavigationAvailable = check)
        }
    }
}
