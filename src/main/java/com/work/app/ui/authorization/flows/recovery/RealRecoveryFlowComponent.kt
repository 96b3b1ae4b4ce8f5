/*
 * Runs the password recovery flow: it owns a navigation stack of steps that starts at the phone
 * step, and one state flow and one event flow that its children and the top bar share. Phone
 * checks start here, and a captcha failure or missing captcha service hides the phone dialog and
 * reports an error through the shared error handler. Back navigation pops a step, or leaves the
 * flow through onBack once no step remains to pop. A lazily created timer drives the resend
 * countdown stored in the state.
 */
package com.work.app.ui.authorization.flows.recovery

import com.work.app.ui.authorization.flows.recovery.RecoveryFlowComponent.RecoveryFlowChild
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.childContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.value.Value
import com.work.app.captcha.Captcha
import com.work.app.captcha.CaptchaException
import com.work.app.handler.impl.LoginErrorMessageHandler
import com.work.app.model.AuthBundle
import com.work.app.repository.RecoveryRepository
import com.work.app.ui.authorization.shared_components.topbar.RealTopBarComponent
import com.work.app.ui.authorization.shared_components.topbar.TopBarComponentState
import com.work.app.ui.authorization.utils.ErrorEvent
import com.work.app.uiCoreCompose.decompose.BaseComponent
import com.olimp.app.R
import kotlinx.coroutines.delay
import com.work.app.model.KoinHelper
import com.work.app.model.Timer
import com.work.app.model.TimerDiff
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable

/**
 * Passes itself to the child factory and to the top bar action, so they work on this same
 * instance.
 */
class RealRecoveryFlowComponent(
    componentContext: ComponentContext,
    private val onBack: () -> Unit,
    internal val authBundle: AuthBundle,
    internal val recoveryRepository: RecoveryRepository,
    internal val errorMessageHandler: LoginErrorMessageHandler,
) : BaseComponent(componentContext), RecoveryFlowComponent {

    /**
     * Both stay null until set, and every call on them goes through a safe call, so it is skipped
     * while a child is absent.
     */
    internal var phoneChild: RecoveryFlowChild.PhoneChild? = null
    internal var verificationChild: RecoveryFlowChild.VerificationChild? = null

    /**
     * An empty sendCodeTimeOut means that no countdown is showing, and onCountDownFinished returns
     * the state to that value.
     */
    internal val mutableState = MutableStateFlow(
        RecoveryFlowState(
            formattedPhoneNumber = "",
            sendCodeFirstTime = true,
            isBirthdayAllowed = true,
            messageId = null,
            targetPhone = "",
            canSendCode = true,
            birthday = "",
            sendCodeTimeOut = "",
        )
    )

    override val state: StateFlow<RecoveryFlowState> = mutableState

    /**
     * Created with no replay and no buffer, so an event is only delivered to collectors active
     * when it is emitted.
     */
    internal val mutableEvents: MutableSharedFlow<RecoveryFlowEvent> = MutableSharedFlow()
    override val eventsFlow: SharedFlow<RecoveryFlowEvent> = mutableEvents
    /**
     * The child context key must stay unique among this component's children. Back from the top
     * bar goes through navigateBack, so it follows the same pop-or-leave rule.
     */
    override val topBarComponent: RealTopBarComponent = RealTopBarComponent(
        screenName = R.string.forgot_password_question,
        componentContext = childContext("recovery_top_bar"),
        authBundle = authBundle,
        performNavigation = TopBarComponentAction(this)
    )

    /**
     * These configs must stay serializable because the stack below is built with their serializer.
     */
    @Serializable
    internal sealed interface ChildConfig {
        @Serializable
        data object PhoneConfig : ChildConfig

        @Serializable
        data class VerificationConfig(val formattedPhone: String) : ChildConfig

        @Serializable
        data class NewPasswordConfig(val phone: String, val token: String) : ChildConfig
    }

    internal val stackNavigation = StackNavigation<ChildConfig>()

    override fun setSelectedStep(currentStep: Int, isVisible: Boolean) {
        // Only the step and visibility are replaced, and the current specialScreenName is kept.
        topBarComponent.mutableState.update {
            TopBarComponentState(currentStep, it.specialScreenName, isVisible)
        }
    }

    private val childStack: Value<ChildStack<*, RecoveryFlowChild>> = childStack(
        source = stackNavigation,
        serializer = ChildConfig.serializer(),
        initialConfiguration = ChildConfig.PhoneConfig,
        childFactory = ChildStackFactory(this),
    )

    override fun navigateBack() {
        // Popping fails when only the root config is left. With Phone and Verification on the
        // stack, Verification is popped and verificationChild is cleared; with only Phone left,
        // onBack leaves the flow.
        stackNavigation.pop { isSuccess ->
            if (isSuccess) {
                verificationChild = null
            } else {
                onBack()
            }
        }
    }

    override fun checkPhoneViaCaptcha(captcha: Captcha, targetPhone: String, formattedPhone: String) {
        // The phone values are written before the coroutine starts, so the handler launched next
        // already sees them in state.
        mutableState.update {
            it.copy(formattedPhoneNumber = formattedPhone, targetPhone = targetPhone)
        }
        scope.launch {
            handleCheckPhoneViaCaptcha(captcha)
        }
    }

    override fun onCaptchaError(captchaException: CaptchaException) {
        scope.launch {
            // The phone dialog is hidden before the captcha error is turned into a message and
            // passed to the error handler.
            phoneChild?.component?.setPhoneDialogVisible(false)
            val message = errorMessageHandler.toErrorMessage(captchaException)
            KoinHelper.errorEventHandler.handleError(ErrorEvent.HandledError(message))
        }
    }

    override fun handleNoCaptchaServices() {
        scope.launch {
            // The dialog is hidden and the error reported only after a 300 ms wait.
            delay(300)
            phoneChild?.component?.setPhoneDialogVisible(false)
            KoinHelper.errorEventHandler.handleError(
                ErrorEvent.CommonError(
                    errorTitle = R.string.err_no_any_captcha_services,
                )
            )
        }
    }

    /**
     * The resend countdown, created on first use and running in the component's scope.
     */
    internal val timer by lazy { Timer(coroutineScope = scope) }

    /**
     * Each tick stores the seconds left before a code may be sent again.
     */
    internal fun onSecondsChanged(timerDiff: TimerDiff) {
        // A tick with diffSec 42 stores "42".
        mutableState.update { it.copy(sendCodeTimeOut = timerDiff.diffSec.toString()) }
    }

    /**
     * When the countdown ends a code may be sent again, and the code input is cleared.
     */
    internal fun onCountDownFinished() {
        mutableState.update { it.copy(sendCodeTimeOut = "", canSendCode = true) }
        // Runs only if the verification child is present.
        verificationChild?.component?.setCodeInput("")
    }

    override fun getChildStack() = childStack
}
