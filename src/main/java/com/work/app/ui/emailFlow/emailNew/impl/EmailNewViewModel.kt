/*
 * Runs a two-step email change: the user first submits a new address, then a confirmation code for
 * it. viewState merges the user's email-approval flag, a loading flag and the current step into
 * one screen state, and its first value is built from the same three sources. doClick picks the
 * request by the current step and runs it in a coroutine that lasts at least 250 ms. The result
 * then either advances the step, puts a message on the text field, or shows a server message or a
 * general error. setLoading keeps the loading flag and the field's enabled state in step.
 */
package com.work.app.ui.emailFlow.emailNew.impl

import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.logger
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.report.AppReport
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.EmailRepository
import com.work.app.ui.emailFlow.common.EmailActionViewModel
import com.work.app.ui.emailFlow.emailNew.EmailNewContract
import com.work.app.ui.emailFlow.emailNew.model.EmailNewConstants
import com.work.app.ui.emailFlow.emailNew.model.EmailNewStep
import com.work.app.ui.emailFlow.emailNew.model.EmailNewViewState
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import com.work.app.uiCoreCompose.components.unauthorized.impl.UnauthorizedContractImpl
import com.work.app.util.isCancellation
import com.work.networkext.exceptions.BaseNetworkException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The object passes itself as the coroutine scope for stateIn and launch, and as an argument to
 * the text field and unauthorized contracts.
 */
class EmailNewViewModel(
    appReport: AppReport,
    userRepository: UserRepository,
    private val setEmailRepository: EmailRepository,
    private val errorMessageHandler: NetworkErrorMessageHandler
) : EmailActionViewModel(), EmailNewContract {
    private val viewStateCreator = EmailNewViewStateCreator
    /**
     * Only doClick writes this: Step1 to Step2 after an address is accepted, and Step2 back to
     * Step1 once the success alert's callback runs.
     */
    private val stepFlow = MutableStateFlow<EmailNewStep>(EmailNewStep.Step1)
    /**
     * Written only through setLoading, so the field's enabled state never drifts from this flag.
     */
    private val loadingFlow = MutableStateFlow(false)
    /**
     * combine emits again whenever any source changes. A null user or null info counts as not
     * approved because of the == true comparison. WhileSubscribed stops the upstream when nothing
     * collects.
     */
    override val viewState: StateFlow<EmailNewViewState> = combine(
        userRepository.userFlow.map { it?.info?.isEmailApproved == true },
        loadingFlow,
        stepFlow
    ) { emailVerified, loading, step ->
        viewStateCreator.createViewState(
            step = step,
            isLoading = loading,
            isAuthorized = emailVerified,
        )
    }.stateIn(
        this,
        SharingStarted.WhileSubscribed(),
        viewStateCreator.createViewState(
            step = stepFlow.value,
            isLoading = loadingFlow.value,
            isAuthorized = userRepository.getUser()?.info?.isEmailApproved == true,
        ),
    )
    /**
     * One field serves both steps: it holds the email in Step1 and the code in Step2, which is why
     * a successful Step1 clears its text.
     */
    override val textFieldContract = TextFieldContractImpl(null, this) { null }
    override val unauthorizedContract: UnauthorizedContract =
        UnauthorizedContractImpl(EmailNewConstants.setEmailScreen, appReport, this)

    init {
        textFieldContract.setCursorColor(250L)
    }

    /**
     * Disables the field while a request is in flight, so the submitted text cannot be edited
     * under it.
     */
    private fun setLoading(loading: Boolean) {
        loadingFlow.update { loading }
        textFieldContract.setEnabled(!loading)
    }

    /**
     * Does nothing when the field rejects its text. Each branch launches one request and reads the
     * step only once, at the time of the click.
     */
    override fun doClick() {
        when (val step = stepFlow.value) {
            EmailNewStep.Step1 -> {
                val accept = textFieldContract.accepts(true)
                if (accept) {
                    // The text is read before launch, so later edits change neither what is sent
                    // nor the email stored in Step2.
                    val email = textFieldContract.text
                    launch {
                        runCatching {
                            setLoading(true)
                            // the request takes at least 250 ms, whether it succeeds or fails
                            val startTime = System.currentTimeMillis()
                            try {
                                setEmailRepository.setNewEmail(email)
                                // For example, a request that returns in 90 ms gets a further 160
                                // ms delay. One that takes 300 ms gets no delay.
                                val elapsed = System.currentTimeMillis() - startTime
                                if (elapsed < 250L) {
                                    val remaining = 250L - elapsed
                                    logger.debug("delay ${remaining}ms, then return", "minExecutionTime")
                                    delay(remaining)
                                }
                            } catch (error: Throwable) {
                                // Cancellation is rethrown at once, without padding, so a
                                // cancelled job ends without waiting.
                                if (error.isCancellation()) throw error
                                val elapsed = System.currentTimeMillis() - startTime
                                if (elapsed < 250L) {
                                    val remaining = 250L - elapsed
                                    logger.debug("delay ${remaining}ms, then throw", "minExecutionTime")
                                    delay(remaining)
                                }
                                // Rethrowing the original error after padding lets onFailure
                                // inspect its type and code.
                                throw error
                            }
                        }.onSuccess {
                            setLoading(false)
                            // The step changes before the text is cleared, so the emptied field
                            // belongs to the code-entry step.
                            stepFlow.update { EmailNewStep.Step2(email, titleFromServer = null) }
                            textFieldContract.setText("")
                            textFieldContract.sendFocusEventSync(250L)
                        }.onFailure { throwable ->
                            // a cancellation is handled by the error that caused it
                            val e = (if (throwable is CancellationException) throwable.cause else throwable)
                                ?: return@onFailure
                            // Reached only with a non-null error. A cancellation with no cause
                            // returns above without touching the loading state.
                            setLoading(false)
                            when (e) {
                                is BaseNetworkException -> when (e.code) {
                                    // On 208, the step moves only inside the message callback, and
                                    // Step2 carries the server text as its title.
                                    208 -> {
                                        showServerMessage(e.msg) {
                                            stepFlow.update { EmailNewStep.Step2(email, titleFromServer = e.msg) }
                                        }
                                    }

                                    // On 400, the server message goes onto the field and the step
                                    // stays Step1, so the user can correct the address.
                                    400 -> {
                                        textFieldContract.setError(e.msg.toTextWrapper())
                                    }

                                    else -> showError(errorMessageHandler.toErrorMessage(e))
                                }

                                else -> showError(errorMessageHandler.toErrorMessage(e))
                            }
                        }
                    }
                }
            }

            is EmailNewStep.Step2 -> {
                val accept = textFieldContract.accepts(true)
                if (accept) {
                    // In Step2 the field holds the confirmation code, not the address stored in
                    // the step.
                    val code = textFieldContract.text
                    launch {
                        runCatching {
                            setLoading(true)
                            // the request takes at least 250 ms, whether it succeeds or fails
                            val startTime = System.currentTimeMillis()
                            try {
                                // The same 250 ms minimum and cancellation handling apply as in
                                // Step1.
                                setEmailRepository.approveSetNewEmail(code)
                                val elapsed = System.currentTimeMillis() - startTime
                                if (elapsed < 250L) {
                                    val remaining = 250L - elapsed
                                    logger.debug("delay ${remaining}ms, then return", "minExecutionTime")
                                    delay(remaining)
                                }
                            } catch (error: Throwable) {
                                if (error.isCancellation()) throw error
                                val elapsed = System.currentTimeMillis() - startTime
                                if (elapsed < 250L) {
                                    val remaining = 250L - elapsed
                                    logger.debug("delay ${remaining}ms, then throw", "minExecutionTime")
                                    delay(remaining)
                                }
                                throw error
                            }
                        }.onSuccess {
                            setLoading(false)
                            // The return to Step1 happens only when the alert's callback runs, not
                            // when the request ends.
                            showAlertDialog {
                                stepFlow.update { EmailNewStep.Step1 }
                            }
                        }.onFailure { throwable ->
                            // a cancellation is handled by the error that caused it
                            val e = (if (throwable is CancellationException) throwable.cause else throwable)
                                ?: return@onFailure
                            setLoading(false)
                            when (e) {
                                is BaseNetworkException -> when (e.code) {
                                    // On 400, the server message is shown on the code field and
                                    // the step stays Step2, so the code can be entered again.
                                    400 -> {
                                        textFieldContract.setError(e.msg.toTextWrapper())
                                    }

                                    else -> showError(errorMessageHandler.toErrorMessage(e))
                                }

                                else -> showError(errorMessageHandler.toErrorMessage(e))
                            }
                        }
                    }
                }
            }
        }
    }
}
