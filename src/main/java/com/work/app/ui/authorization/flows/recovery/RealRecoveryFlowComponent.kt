package com.work.app.ui.authorization.flows.recovery

import com.work.app.ui.authorization.flows.recovery.RecoveryFlowComponent.RecoveryFlowChild
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.childContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.DefaultStackNavigation
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.push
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
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable

class RealRecoveryFlowComponent(
    componentContext: ComponentContext,
    private val onBack: () -> Unit,
    private val authBundle: AuthBundle,
    private val recoveryRepository: RecoveryRepository,
    private val errorMessageHandler: LoginErrorMessageHandler,
) : BaseComponent(componentContext), RecoveryFlowComponent {

    /**
     * These point at the latest created children so navigation callbacks can reach them. They are
     * null before the child exists, and every use is null-safe.
     */
    internal var phoneChild: RecoveryFlowChild.PhoneChild? = null
    internal var verificationChild: RecoveryFlowChild.VerificationChild? = null

    internal val mutableState = MutableStateFlow(
        RecoveryFlowState(
            formattedPhoneNumber = "",
            isTextInputEnable = true,
            isBirthdayAllowed = true,
            selectedCaptchaService = null,
            targetPhone = "",
            birthdayFlagFromDatabase = true,
            dateOfBirthForServer = "",
            dateOfBirthForUser = "",
        )
    )

    override val state: StateFlow<RecoveryFlowState> = mutableState

    /**
     * With the default settings there is no replay and no buffer, so an event emitted while
     * nothing is collecting is lost.
     */
    private val mutableEvents: MutableSharedFlow<ErrorEvent> = MutableSharedFlow()
    override val events: SharedFlow<ErrorEvent> = mutableEvents
    /**
     * The child context key must stay unique among this component's children. Back from the top
     * bar goes through onBackClicked, so it follows the same pop-or-leave rule.
     */
    private val topBarComponent: RealTopBarComponent = RealTopBarComponent(
        titleId = R.string.forgot_password_question,
        componentContext = childContext("recovery_top_bar"),
        authBundle = authBundle,
        onBack = ::onBackClicked
    )

    override fun getTopBarComponent() = topBarComponent

    /**
     * Configurations are saved through ChildConfig.serializer(), so every field added here must be
     * serializable.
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

    /**
     * Only the step and the visibility are replaced. specialScreenName is carried over from the
     * current top bar state.
     */
    override fun setSelectedStep(currentStep: Int, isVisible: Boolean) {
        topBarComponent.mutableState.update {
            TopBarComponentState(currentStep, it.specialScreenName, isVisible)
        }
    }

    /**
     * The stack always starts on the phone screen.
     */
    private val childStack: Value<ChildStack<*, RecoveryFlowChild>> = childStack(
        source = stackNavigation,
        serializer = ChildConfig.serializer(),
        initialConfiguration = ChildConfig.PhoneConfig,
        childFactory = ::createChild,
    )

    /**
     * Called by childStack for every configuration that gets created, including when the stack is
     * restored. The phone and verification children are overwritten on each call, so the fields
     * always hold the most recently created instance.
     */
    private fun createChild(config: ChildConfig, componentContext: ComponentContext): RecoveryFlowChild {
        return when (config) {
            is ChildConfig.PhoneConfig -> {
                val component = RealPhoneRecoveryComponent(
                    componentContext = componentContext,
                    flowComponent = this,
                    authBundle = authBundle,
                    errorMessageHandler = errorMessageHandler,
                    onCheckPhoneSuccess = ::handleCheckPhoneSuccess,
                )

                phoneChild = RecoveryFlowChild.PhoneChild(component)
                phoneChild!!
            }

            is ChildConfig.VerificationConfig -> {
                verificationChild = RecoveryFlowChild.VerificationChild(
                    RealVerificationRecoveryComponent(
                        componentContext = componentContext,
                        flowComponent = this,
                        authBundle = authBundle,
                        phone = config.formattedPhone,
                        onNavigationTo = { navigateOrPop(config, it) }
                    )
                )
                verificationChild!!
            }

            is ChildConfig.NewPasswordConfig -> {
                RecoveryFlowChild.NewPasswordChild(
                    RealNewPasswordRecoveryComponent(
                        componentContext = componentContext,
                        flowComponent = this,
                        authBundle = authBundle,
                        phone = config.phone,
                        verifyToken = config.token,
                        recoveryRepository = recoveryRepository,
                        errorMessageHandler = errorMessageHandler,
                        onSuccess = {
                            while (true) { //todo заменить на корутину без while
                                if (childStack.value.active.configuration is ChildConfig.NewPasswordConfig) {
                                    onBack()
                                    break
                                }
                            }
                        },
                        onNavigationTo = { navigateOrPop(config, it) }
                    )
                )
            }
        }
    }

    /**
     * The config is the one belonging to the child that asked to navigate, and the phone number
     * for the next screen is read from it. The steps run inside scope so that the suspending emit
     * can be called.
     */
    private fun navigateOrPop(config: ChildConfig, nextStep: NextStep) {
        scope.launch {
            when (nextStep) {
                NextStep.Verification -> {
                    stackNavigation.push(
                        ChildConfig.VerificationConfig(
                            when (config) {
                                is ChildConfig.PhoneConfig -> TODO()
                                is ChildConfig.VerificationConfig -> config.formattedPhone
                                is ChildConfig.NewPasswordConfig -> config.phone
                            }
                        )
                    )
                }

                is NextStep.NewPassword -> {
                    // Text input is re-enabled before the new-password screen is pushed.
                    mutableState.emit(
                        mutableState.value.copy(isTextInputEnable = true)
                    )
                    stackNavigation.push(
                        ChildConfig.NewPasswordConfig(
                            phone = when (config) {
                                is ChildConfig.PhoneConfig -> TODO()
                                is ChildConfig.VerificationConfig -> config.formattedPhone
                                is ChildConfig.NewPasswordConfig -> config.phone
                            },
                            token = nextStep.newPasswordToken,
                        )
                    )
                }

                is NextStep.CaptchaVerify -> {
                    // With no recovery captcha service configured, the phone dialog is hidden
                    // after 300 ms and a common error is sent instead of starting a captcha.
                    val selectedService = authBundle.authControlFlags.recoveryCaptcha
                    if (selectedService == null) {
                        scope.launch {
                            delay(300)
                            phoneChild?.component?.setPhoneDialogVisible(false)
                            eventSink.sendEvent(
                                ErrorEvent.CommonError(
                                    errorUrl = null,
                                    errorTitle = R.string.err_no_any_captcha_services,
                                )
                            )
                        }
                    } else {
                        phoneChild?.component?.setCaptchaVerify(nextStep)
                    }
                }

                // Text input is re-enabled before the phone component shows the restore dialog.
                NextStep.OpenRestoreDialogue -> {
                    mutableState.emit(
                        mutableState.value.copy(isTextInputEnable = true)
                    )
                    phoneChild?.component?.setRestoreVerify()
                }

                is NextStep.CaptchaAndVerification -> {
                    // Same no-service branch as CaptchaVerify. Otherwise the step is turned into a
                    // CaptchaVerify so the phone component handles both the same way.
                    val selectedService = authBundle.authControlFlags.recoveryCaptcha
                    if (selectedService == null) {
                        scope.launch {
                            delay(300)
                            phoneChild?.component?.setPhoneDialogVisible(false)
                            eventSink.sendEvent(
                                ErrorEvent.CommonError(
                                    errorUrl = null,
                                    errorTitle = R.string.err_no_any_captcha_services,
                                )
                            )
                        }
                    } else {
                        phoneChild?.component?.setCaptchaVerify(nextStep.toCaptchaVerify())
                    }
                }

                is NextStep.BirthdayRestoreFirst -> {
                    phoneChild?.component?.setDateOfBirthFirstVerifyDialogue(
                        nextStep = nextStep,
                        config = config
                    )
                }

                is NextStep.BirthdayRestoreSecond -> {
                    // The argument passed to navigateTo is ignored. The new-password screen always
                    // gets the token from this birthday step.
                    phoneChild?.component?.setDateOfBirthSecondVerifyDialogue(
                        token = nextStep.token,
                        navigateTo = { _ ->
                            navigateOrPop(config, NextStep.NewPassword(nextStep.token))
                        },
                    )
                }
            }
        }
    }

    private val stackNavigationDefault by lazy {
        DefaultStackNavigation<ChildConfig.PhoneConfig>()
    }

    /**
     * Popping fails only when the phone screen is the sole entry, and then the whole flow is left
     * through onBack. After a successful pop the cached verification child is dropped, so later
     * lookups see null until it is created again.
     */
    override fun onBackClicked() {
        stackNavigation.pop { isSuccess ->
            if (isSuccess) {
                verificationChild = null
            } else {
                onBack()
            }
        }
    }

    /**
     * Both phone forms are stored before the request, so state already holds them while checkPhone
     * runs. Success handling starts only after checkPhone returns.
     */
    override fun handleCheckPhoneViaCaptcha(captcha: Captcha, targetPhone: String, formattedPhone: String) {
        mutableState.update {
            it.copy(formattedPhoneNumber = formattedPhone, targetPhone = targetPhone)
        }
        scope.launch {
            recoveryRepository.checkPhone(phone = targetPhone, captcha = captcha)
            handleCheckPhoneSuccess()
        }
    }

    /**
     * The phone dialog is hidden before the mapped error message is sent.
     */
    override fun handleCaptchaFailure(captchaException: CaptchaException) {
        scope.launch {
            phoneChild?.component?.setPhoneDialogVisible(false)
            val message = errorMessageHandler.toErrorMessage(captchaException)
            eventSink.sendEvent(ErrorEvent.HandledError(message))
        }
    }

    override fun handleNoCaptchaServices() {
        scope.launch {
            delay(300)
            phoneChild?.component?.setPhoneDialogVisible(false)
            eventSink.sendEvent(
                ErrorEvent.CommonError(
                    errorTitle = R.string.err_no_any_captcha_services,
                )
            )
        }
    }

    /**
     * Birthday recovery is allowed again and one back step is taken before the next dialog is
     * chosen. When onlyBirthday is set, the verification dialog is not opened.
     */
    private fun handleCheckPhoneSuccess() {
        scope.launch {
            mutableState.update {
                it.copy(isBirthdayAllowed = true)
            }

            onBackClicked()

            if (authBundle.authControlFlags.onlyBirthday) {
                // если можем идти сразу в script/second
                println("Если можем идти сразу в script/second")
            } else {
                phoneChild?.component?.setVerifyDialogVisible(true)
            }
        }
    }

    override fun getChildStack() = childStack
}
