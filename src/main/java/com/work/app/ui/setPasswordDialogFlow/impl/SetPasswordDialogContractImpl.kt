/*
 * Sets a new password using a code sent earlier, then signs in with that password. onConfirm reads
 * the text field, calls the change-password repository and then login, and pads the whole request
 * to at least 250 ms. While the request runs, loadingState feeds uiState through the content
 * mapper. onCancel, reportAttempt and a successful confirm each emit on closedEvents. onDismiss
 * then logs the attempt event once, using the last attemptType set, and shows the additional
 * security popup unless login completed.
 */
package com.work.app.ui.setPasswordDialogFlow.impl

import com.work.app.handler.toErrorCdr
import com.work.app.handler.impl.LoginErrorMessageHandler
import com.work.app.model.AuthBundle
import com.work.app.model.AuthCredential
import com.work.app.model.LoginBy
import com.work.app.model.LoginMethod
import com.work.app.model.OnClosedWith
import com.work.app.model.PostLoginParams
import com.work.app.model.logger
import com.work.app.report.AppReport
import com.work.app.report.event.auth_new.SetPasswordAttemptEvent
import com.work.app.report.event.auth_new.SetPasswordOpenEvent
import com.work.app.report.event.auth_new.SetPasswordSuccessEvent
import com.work.app.repository.ChangePasswordRepository
import com.work.app.repository.LoginRepository
import com.work.app.storage.LastLoginStorage
import com.work.app.storage.LoginStorage
import com.work.app.ui.popupWindowFlow.additionalSecurity.AdditionalSecurityPW
import com.work.app.ui.popupWindowFlow.passwordSet.PasswordSetPW
import com.work.app.ui.setPasswordDialogFlow.SetPasswordDialogContentMapper
import com.work.app.ui.setPasswordDialogFlow.SetPasswordDialogContract
import com.work.app.ui.setPasswordDialogFlow.model.ContentUiState
import com.work.app.ui.setPasswordDialogFlow.model.SetPasswordDialogBundle
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.uiCoreCompose.routing.model.RoutingConstants
import com.work.app.uiCoreCompose.routing.popupWindow.ComposePopupRoutingBridge
import com.work.app.util.PhoneHelper
import com.work.app.util.isCancellation
import coroutines.createJobContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.CancellationException

class SetPasswordDialogContractImpl(
    private val appReport: AppReport,
    private val authBundle: AuthBundle,
    private val loginStorage: LoginStorage,
    private val contentMapper: SetPasswordDialogContentMapper,
    private val loginRepository: LoginRepository,
    private val lastLoginStorage: LastLoginStorage,
    private val setPasswordDialogBundle: SetPasswordDialogBundle,
    private val changePasswordRepository: ChangePasswordRepository,
    private val loginErrorMessageHandler: LoginErrorMessageHandler,
) : SetPasswordDialogContract, CoroutineScope {
    /**
     * Context for every launch and for the stateIn below, so those coroutines run on
     * Dispatchers.IO.
     */
    override val coroutineContext: CoroutineContext = createJobContext(Dispatchers.IO, Dispatchers.IO)

    /**
     * Starts as USER_INTERACTION and is overwritten by onCancel (SKIP), by reportAttempt (the
     * caller's type) or by a successful confirm (DONE); onDismiss reports whichever was set last.
     */
    private var attemptType = SetPasswordAttemptEvent.Type.USER_INTERACTION

    /**
     * Goes true when a confirm starts and back to false only on failure, so after success the
     * content stays in loading state while the dialog closes.
     */
    private val loadingState = MutableStateFlow(false)

    //Closed
    private val internalClosedEvent = MutableSharedFlow<OnClosedWith>()
    /**
     * Has no replay, so a close emitted while nothing collects is lost.
     */
    override val closedEvents: Flow<OnClosedWith> = internalClosedEvent

    //FormInput
    override val textField: TextFieldContractImpl = TextFieldContractImpl(
        initialText = "",
        coroutineScope = this,
        validation = { null }
    )

    /**
     * Started eagerly, so uiState follows loadingState from construction; the initial value maps
     * the current false so a value exists before the first collection.
     */
    override val uiState: StateFlow<ContentUiState> = loadingState
        .map(contentMapper::mapContent)
        .stateIn(
            scope = this,
            started = SharingStarted.Eagerly,
            initialValue = contentMapper.mapContent(loadingState.value)
        )

    /**
     * Makes onDismiss log the attempt event at most once per instance.
     */
    private var isSentAttemptAnalytic: Boolean = false
    /**
     * Set only after a successful login, so onDismiss then skips the additional security popup.
     */
    private var isLoginCompleted: Boolean = false

    init {
        appReport.logEvent(SetPasswordOpenEvent(from = setPasswordDialogBundle.from))
    }

    /**
     * The emit runs in a launched coroutine because this method does not suspend.
     */
    override fun onCancel() {
        attemptType = SetPasswordAttemptEvent.Type.SKIP
        launch { internalClosedEvent.emit(OnClosedWith.nothing) }
    }

    override fun reportAttempt(type: SetPasswordAttemptEvent.Type) {
        attemptType = type
        launch { internalClosedEvent.emit(OnClosedWith.nothing) }
    }

    /**
     * For example, cancel then dismiss logs SKIP and shows AdditionalSecurityPW, while a
     * successful confirm then dismiss logs DONE and shows nothing.
     */
    override fun onDismiss() {
        if (isSentAttemptAnalytic) return
        isSentAttemptAnalytic = true

        appReport.logEvent(SetPasswordAttemptEvent(from = setPasswordDialogBundle.from, type = attemptType))

        if (!isLoginCompleted) {
            ComposePopupRoutingBridge.showForLast(AdditionalSecurityPW)
        }
    }

    override fun onConfirm() {
        // The text is read here, before the launch, so the request uses the value from the moment
        // of confirming.
        if (!textField.accepts(focus = true)) return
        val password = textField.text

        launch {
            runCatching {
                loadingState.update { true }
                // The field is disabled so its text cannot change during the request; it is
                // enabled again only on failure.
                textField.setEnabled(false)
                val startTime = System.currentTimeMillis()
                // The request takes at least this long, also when it fails
                val minExecutionTime = 250L

                // The same padding runs on success and on failure: if both calls take 90 ms, the
                // code waits 160 ms more; if they take 400 ms, it adds no delay.
                try {
                    changePasswordRepository.changePassword(
                        code = setPasswordDialogBundle.code,
                        newPassword = password,
                        response = setPasswordDialogBundle.sendCodeResponse
                    )
                    // Signs in with the new password, passed as code, and the phone parsed from
                    // the request that sent the code.
                    val profile = loginRepository.login(
                        code = password,
                        bundle = authBundle,
                        authCredential = PhoneHelper.parsePhone(setPasswordDialogBundle.sendCodeResponse.request.phone)
                            .let(AuthCredential::PHONE),
                        postLoginParams = PostLoginParams(
                            LoginBy.LOGIN_AND_PASSWORD,
                            true,
                            false
                        ),
                    )
                    val elapsedTime = System.currentTimeMillis() - startTime
                    if (elapsedTime < minExecutionTime) {
                        val delayTime = minExecutionTime - elapsedTime
                        logger.debug("delay ${delayTime}ms, then return", "minExecutionTime")
                        kotlinx.coroutines.delay(delayTime)
                    }
                    profile
                } catch (ex: Throwable) {
                    // A cancellation is rethrown at once, without the padding delay.
                    if (ex.isCancellation()) throw ex
                    val elapsedTime = System.currentTimeMillis() - startTime
                    if (elapsedTime < minExecutionTime) {
                        val delayTime = minExecutionTime - elapsedTime
                        logger.debug("delay ${delayTime}ms, then throw", "minExecutionTime")
                        kotlinx.coroutines.delay(delayTime)
                    }
                    throw ex
                }
            }.onSuccess { profile ->
                attemptType = SetPasswordAttemptEvent.Type.DONE
                // Sets DONE and isLoginCompleted before the close is emitted, so the later
                // onDismiss logs DONE and skips the extra popup.
                isLoginCompleted = true
                appReport.logEvent(SetPasswordSuccessEvent(from = setPasswordDialogBundle.from))
                loginStorage.setLoginMethod(LoginMethod.WITH_CREDENTIAL)

                // The password is stored only when saving is enabled.
                if (lastLoginStorage.isPasswordSaveEnabled()) {
                    lastLoginStorage.setLastLoginPassword(password)
                }

                ComposePopupRoutingBridge.show(
                    PasswordSetPW(type = PasswordSetPW.Type.CHANGED),
                    RoutingConstants.DEFAULT_BY_ID
                )

                // Close current passwordSet content dialog screen.
                // User will see "Success password" popup screen instead.
                launch { internalClosedEvent.emit(OnClosedWith.nothing) }
            }.onFailure { error ->
                val cause = if (error is CancellationException) error.cause else error
                // runCatching also catches cancellations; for a CancellationException only its
                // cause is shown, and one without a cause shows nothing.
                cause?.let {
                    loadingState.update { false }
                    textField.setEnabled(true)
                    // The error dialog comes after the loading state is cleared and the field is
                    // enabled again, so the user can retry.
                    ComposeDialogRoutingBridge.showDialogOnLastHost(loginErrorMessageHandler.toErrorCdr(it))
                }
            }
        }
    }
}
