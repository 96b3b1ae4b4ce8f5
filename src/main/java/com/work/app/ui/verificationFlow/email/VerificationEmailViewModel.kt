/*
 * Runs the email verification screen: it fills the email field from the stored user, moves the
 * shared view state from the email step to the code step, and finally navigates on to personal
 * data. onContinueClicked branches on the current visibility, sending a code in the email step and
 * confirming it in the code step. Each request sets isLoading, posts state, waits 300 ms, calls
 * the repository, and then either advances or shows the mapped error. startResendCountdown feeds
 * secondsLeft from the timer, and the view state turns that value into the countdown text and the
 * repeat button.
 */
package com.work.app.ui.verificationFlow.email

import android.app.Application
import com.olimp.app.R
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.Timer
import com.work.app.model.navCmd.VerificationPersonalDataNavCmd
import com.work.app.repository.UserRepository
import com.work.app.repository.VerificationRepository
import com.work.app.uiCore.BaseInputViewModel
import com.work.app.uiCore.input.InputModel
import com.work.networkext.exceptions.BaseNetworkException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VerificationEmailViewModel(
    application: Application,
    inputModels: List<InputModel>,
    userRepository: UserRepository,
    val errorMessageHandler: ErrorMessageHandler,
    val verificationRepository: VerificationRepository
) : BaseInputViewModel<VerificationEmailViewState>() {

    /**
     * One timer on this view model's coroutine scope is shared by every countdown start.
     */
    private val timer = Timer(coroutineScope = this)

    /**
     * Both names point to the same object, assigned in init; viewState is what getCurrentState
     * returns, and emailViewState is what the flows and AlreadyBoundCallback change.
     */
    val emailViewState: VerificationEmailViewStateImpl
    val viewState: VerificationEmailViewStateImpl

    override fun getCurrentState(): VerificationEmailViewStateImpl = viewState

    init {

        emailViewState = VerificationEmailViewStateImpl(inputModels)

        viewState = emailViewState

        // A null user, info or email, or a blank email, leaves the field as it was; the state is
        // posted either way.
        val email = userRepository.getUser()?.info?.email?.takeIf { it.isNotBlank() }

        if (email != null) {
            viewState.updateTextById(
                id = R.id.email_edit_text,
                text = email
            )
        }

        postState()
    }


    fun startResendCountdown() {
        // The old countdown is stopped before each start, so a resend restarts the count rather
        // than running alongside it.
        timer.stopCountDown()
        // Each tick stores the whole seconds left by integer division, so 59 500 ms gives 59, and
        // then posts state.
        timer.startCountDown(
            onNewTimerDiff = {
                emailViewState.secondsLeft = it.leftTimeMs / 1000
                postState()
            },
            milliseconds = 60_000,
            onFinal = { }
        )
    }

    /**
     * Change button: back to the email step with the code field emptied, focus on the email.
     */
    fun changeEmail() {
        emailViewState.setVisibility(Type.EMAIL_VISIBLE, needClearCode = true)
        postState()
        makeFocusDelayed(R.id.email_edit_text)
    }

    fun onContinueClicked() {
        when (emailViewState.visibility) {
            Type.EMAIL_VISIBLE -> {
                // Only the email is checked here because the code field is still hidden; an
                // invalid field takes focus and no request starts.
                if (!validateExceptOrFocus(editTextIds = listOfNotNull(R.id.email_code_edit_text))) return

                launch {
                    try {
                        emailViewState.isLoading = true
                        postState()
                        delay(300)

                        verificationRepository.sendVerificationCode(
                            email = emailViewState.textById(id = R.id.email_edit_text)
                        )
                    } catch (e: Throwable) {
                        val throwable = if (e is CancellationException) e.cause else e
                        throwable?.let {
                            // Status 208 still switches to the code step and restarts the countdown
                            val shouldStartCountDown = if (
                                it is BaseNetworkException && it.code == 208
                            ) {
                                // Unlike the resend path in AlreadyBoundCallback, status 208 here
                                // also clears the code field.
                                emailViewState.secondsLeft = 60L
                                emailViewState.setVisibility(
                                    type = Type.EMAIL_AND_CODE_VISIBLE,
                                    needClearCode = true
                                )
                                true
                            } else {
                                false
                            }

                            emailViewState.isLoading = false
                            postState()
                            showError(errorMessageHandler.toErrorMessage(it))

                            // The countdown starts after the error is posted and shown, and its
                            // ticks then overwrite the 60 set above.
                            if (shouldStartCountDown) {
                                startResendCountdown()
                            }
                        }
                        return@launch
                    }

                    emailViewState.isLoading = false
                    // secondsLeft is reset before posting so the first frame of the code step
                    // shows 60 and not a value left from an earlier countdown.
                    emailViewState.secondsLeft = 60L
                    emailViewState.setVisibility(
                        type = Type.EMAIL_AND_CODE_VISIBLE,
                        needClearCode = true
                    )
                    postState()
                    makeFocusDelayed(inputId = R.id.email_code_edit_text)
                    startResendCountdown()
                }
            }

            Type.EMAIL_AND_CODE_VISIBLE -> {
                // Every input, email and code, must pass validation before the code is confirmed.
                if (!validateAllOrFocus()) return

                launch {
                    try {
                        emailViewState.isLoading = true
                        postState()
                        delay(300)

                        verificationRepository.confirmVerificationCode(
                            code = emailViewState.textById(id = R.id.email_code_edit_text),
                            email = emailViewState.textById(id = R.id.email_edit_text)
                        )
                    } catch (e: Throwable) {
                        val throwable = if (e is CancellationException) e.cause else e
                        throwable?.let {
                            emailViewState.isLoading = false
                            postState()
                            showError(errorMessageHandler.toErrorMessage(it))
                        }
                        return@launch
                    }

                    emailViewState.isLoading = false
                    postState()
                    // Navigation happens only when confirmVerificationCode returns without
                    // throwing; any error keeps the user on the code step.
                    navigate(navCmd = VerificationPersonalDataNavCmd())
                }
            }
        }
    }
}
