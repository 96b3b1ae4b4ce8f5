package com.work.app.ui.emailFlow.confirm.impl

import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.Action
import com.work.app.model.Resource2
import com.work.app.model.logger
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.report.AppReport
import com.work.app.repository.UserRepository
import com.work.app.repository.VerifyEmailRepository
import com.work.app.ui.emailFlow.common.EmailActionViewModel
import com.work.app.ui.emailFlow.confirm.EmailConfirmContract
import com.work.app.ui.emailFlow.confirm.model.EmailConfirmConstants
import com.work.app.ui.emailFlow.confirm.model.EmailConfirmViewState
import com.work.app.uiCore.widget.errorView.dispatchById
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import com.work.app.uiCoreCompose.components.unauthorized.impl.UnauthorizedContractImpl
import com.work.app.util.isCancellation
import com.work.networkext.exceptions.BaseNetworkException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import dialogs.EmailActionDialogLambda
import app.ui.lambdas4.ComposeLambdaDispatcher
import com.work.app.model.textWrapper.TextWrapper
import java.util.concurrent.CancellationException

/**
 * Screen model that checks verification status on creation and submits the entered code on
 * checkCode. Its view state is rebuilt from the current user, the loading flag and the initial
 * check result.
 */
class EmailConfirmViewModel(
    appReport: AppReport,
    userRepository: UserRepository,
    private val errorMessageHandler: ErrorMessageHandler,
    private val verifyEmailRepository: VerifyEmailRepository,
) : EmailActionViewModel(), EmailConfirmContract {

    private val viewStateCreator = EmailConfirmViewStateCreator(errorMessageHandler)

    private val loading = MutableStateFlow(false)
    private val initialState = MutableStateFlow<Resource2<String?>>(Resource2.Loading())

    private val codeInput = TextFieldContractImpl(null, this, ComposeLambdaDispatcher(4) as (String) -> TextWrapper?)

    /**
     * Any change to the user, loading or initialState emits a new view state. The initial value is
     * built synchronously from currentUser() so subscribers never wait for a first emission.
     */
    override val viewState: StateFlow<UiState<EmailConfirmViewState>> = combine(userRepository.userFlow, loading, initialState) { user, loading, initResource ->
        viewStateCreator.createViewState(user, loading, initResource)
    }.stateIn(
        scope = this,
        started = SharingStarted.WhileSubscribed(),
        initialValue = viewStateCreator.createViewState(
            user = userRepository.getUser(),
            isLoading = loading.value,
            initialState = initialState.value
        )
    )

    override val unauthorizedContract: UnauthorizedContract = UnauthorizedContractImpl(
        EmailConfirmConstants.CONFIRM_EMAIL,
        appReport,
        this,
    )

    init {
        handleInitialState()
    }

    fun handleInitialState() {
        launch {
            runCatching {
                // Resets to Loading so the screen shows progress while the status check runs.
                initialState.value = Resource2.Loading()
                // Keep the request running for at least minTimeMs, whether it succeeds or fails
                val startTime = System.currentTimeMillis()
                val minTimeMs = 500L
                try {
                    verifyEmailRepository.checkEmailVerified()
                    // Pads the call to the minimum duration, e.g. a 180 ms response is followed by
                    // a 320 ms delay.
                    val elapsed = System.currentTimeMillis() - startTime
                    if (elapsed < minTimeMs) {
                        val remaining = minTimeMs - elapsed
                        logger.debug("delay " + remaining + "ms, then return", "minExecutionTime")
                        delay(remaining)
                    }
                } catch (throwable: Throwable) {
                    // These errors are rethrown at once, skipping the minimum-duration delay.
                    if (throwable.isCancellation()) {
                        throw throwable
                    }
                    val elapsed = System.currentTimeMillis() - startTime
                    if (elapsed < minTimeMs) {
                        val remaining = minTimeMs - elapsed
                        logger.debug("delay " + remaining + "ms, then throw", "minExecutionTime")
                        delay(remaining)
                    }
                    throw throwable
                }
            }
                .onSuccess {
                    initialState.value = Resource2.Success(null)
                    codeInput.sendFocusEventSync(250L)
                }
                .onFailure { error ->
                    // A cancellation is only handled when it wraps a cause
                    val throwable = if (error is CancellationException) error.cause else error
                    // A cancellation without a cause leaves initialState unchanged.
                    if (throwable != null) {
                        // A 208 response counts as success, and its message is passed into the
                        // Success state.
                        if (throwable is BaseNetworkException && throwable.code == 208) {
                            initialState.value = Resource2.Success(throwable.msg)
                            codeInput.sendFocusEventSync(250L)
                        } else {
                            // Every other failure, including non-network errors, becomes the Error
                            // state.
                            initialState.value = Resource2.Error(throwable = throwable)
                        }
                    }
                }
        }
    }

    override val textFieldContract: TextFieldContractImpl get() = codeInput

    override fun checkCode() {
        // Returns without sending any request when the field rejects its current value.
        if (codeInput.accepts(true).not()) return

        launch {
            runCatching {
                // Loading is shown and input is locked for the whole request. Both are restored on
                // success and on any handled failure.
                loading.value = true
                codeInput.setEnabled(false)
                // Keep the request running for at least minTimeMs, whether it succeeds or fails
                val startTime = System.currentTimeMillis()
                val minTimeMs = 250L
                try {
                    verifyEmailRepository.sendVerificationEmail(codeInput.text)
                    val elapsed = System.currentTimeMillis() - startTime
                    if (elapsed < minTimeMs) {
                        val remaining = minTimeMs - elapsed
                        logger.debug("delay " + remaining + "ms, then return", "minExecutionTime")
                        delay(remaining)
                    }
                } catch (throwable: Throwable) {
                    if (throwable.isCancellation()) {
                        throw throwable
                    }
                    // Failures are also held to the 250 ms minimum before they are rethrown to
                    // onFailure.
                    val elapsed = System.currentTimeMillis() - startTime
                    if (elapsed < minTimeMs) {
                        val remaining = minTimeMs - elapsed
                        logger.debug("delay " + remaining + "ms, then throw", "minExecutionTime")
                        delay(remaining)
                    }
                    throw throwable
                }
            }
                .onSuccess {
                    loading.value = false
                    codeInput.setEnabled(true)
                    // The dialog appears only after loading is cleared and the field is enabled
                    // again.
                    showAlertDialog(EmailActionDialogLambda(this@EmailConfirmViewModel, 0))
                }
                .onFailure { error ->
                    // A cancellation is only handled when it wraps a cause
                    val throwable = if (error is CancellationException) error.cause else error
                    // As in init, a cancellation with no cause is not handled here.
                    if (throwable != null) {
                        loading.value = false
                        codeInput.setEnabled(true)
                        when (throwable) {
                            is BaseNetworkException -> {
                                // A 400 response is shown inline on the code field, which regains
                                // focus. Other errors go through showError.
                                if (throwable.code == 400) {
                                    codeInput.setError(throwable.msg.toTextWrapper())
                                    codeInput.sendFocusEventSync(250L)
                                } else {
                                    showError(errorMessageHandler.toErrorMessage(throwable))
                                }
                            }
                            else -> {
                                showError(errorMessageHandler.toErrorMessage(throwable))
                            }
                        }
                    }
                }
        }
    }

    override fun onActionSelected(action: Action) {
        action.dispatchById(4100, this, EmailConfirmInitAction(this))
    }
}
