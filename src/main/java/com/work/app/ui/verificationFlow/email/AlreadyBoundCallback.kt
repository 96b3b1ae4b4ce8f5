/*
 * Handles a click by sending the verification code again to the entered email, working through the
 * fragment's view model state. It sets isResending, posts the state, calls the repository, and on
 * success moves to the email-and-code step with the code cleared. It then focuses the code field
 * and starts the 60-second resend countdown. A network error with status 208 also moves to the
 * code step and restarts the countdown, but keeps the typed code. Any other error only resets
 * isResending and shows the message.
 */
package com.work.app.ui.verificationFlow.email

import android.view.View
import com.olimp.app.R
import com.work.networkext.exceptions.BaseNetworkException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AlreadyBoundCallback(private val fragment: VerificationEmailFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        with(fragment.viewModel) {
            // Checks every input except the code field, so an empty code does not block a resend;
            // if a field is invalid it takes focus and nothing is launched.
            if (validateExceptOrFocus(editTextIds = listOfNotNull(R.id.email_code_edit_text))) {
                launch {
                    emailViewState.apply {
                        try {
                            isResending = true
                            postState()
                            delay(300)

                            verificationRepository.sendVerificationCode(
                                email = textById(id = R.id.email_edit_text)
                            )
                        } catch (e: Throwable) {
                            // A cancellation is replaced by its cause; a cancellation with no
                            // cause gives null, so the let block is skipped and no state is reset
                            // here.
                            val throwable = if (e is CancellationException) e.cause else e
                            throwable?.let {
                                // Status 208 keeps the code step and restarts the countdown
                                val shouldStartCountDown = if (
                                    it is BaseNetworkException && it.code == 208
                                ) {
                                    secondsLeft = 60L
                                    setVisibility(
                                        type = Type.EMAIL_AND_CODE_VISIBLE,
                                        needClearCode = false
                                    )
                                    true
                                } else {
                                    false
                                }

                                isResending = false
                                postState()
                                showError(errorMessageHandler.toErrorMessage(it))

                                if (shouldStartCountDown) {
                                    startResendCountdown()
                                }
                            }
                            return@launch
                        }

                        isResending = false
                        secondsLeft = 60L
                        setVisibility(
                            type = Type.EMAIL_AND_CODE_VISIBLE,
                            needClearCode = true
                        )
                        postState()
                        makeFocusDelayed(inputId = R.id.email_code_edit_text)
                        startResendCountdown()
                    }
                }
            }
        }
    }
}
