/*
 * Runs a sign-up flow as a Decompose child stack of phone entry, code verification, registration
 * form and password steps, on top of the code-sending and checking logic inherited from
 * BaseVerificationComponent. The stack starts at the form when a RegistrationBundle is supplied,
 * and at phone entry otherwise. Phone entry calls sendCodeRequest, startVerification pushes
 * verification, and a UserNotFoundException during the code check replaces the whole stack with
 * the form, whose result then replaces it with the password step. The inherited logic reaches the
 * live children only through the phoneChild and verificationChild references, which createChild
 * fills and navigation clears.
 */
package com.work.app.ui.authorization.flows.sign_up

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.childContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.pushNew
import com.arkivanov.decompose.router.stack.replaceAll
import com.arkivanov.decompose.value.Value
import com.olimp.app.R
import com.work.api.model.UserNotFoundException
import com.work.app.handler.impl.LoginErrorMessageHandler
import com.work.app.model.AuthAttempt
import com.work.app.model.AuthBundle
import com.work.app.model.LoginBy
import com.work.app.model.LoginKoinHelper
import com.work.app.model.LoginMethod
import com.work.app.model.RegistrationBundle
import com.work.app.model.RegistrationResult
import com.work.app.model.SendCodeResponse
import com.work.app.model.SendCodeSource
import com.work.app.model.navCmd.SetPasswordDialogCmd
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.other.AuthErrorHandler
import com.work.app.other.MainNavCmdPipeline
import com.work.app.report.event.auth_new.RegistrationExistedEvent
import com.work.app.repository.impl.AuthRepositoryImpl
import com.work.app.storage.impl.ApplicationRuntimeStorageImpl
import com.work.app.storage.impl.LoginStorageImpl
import com.work.app.storage.impl.PushTokenStorageImpl
import com.work.app.ui.authorization.base.BaseVerificationComponent
import com.work.app.ui.authorization.flows.sign_up.form.FormSignUpComponent
import com.work.app.ui.authorization.flows.sign_up.password.PasswordSignUpComponent
import com.work.app.ui.authorization.flows.sign_up.phone.RealPhoneSignUpComponent
import com.work.app.ui.authorization.flows.sign_up.verification.VerificationSignUpComponent
import com.work.app.ui.authorization.navigation.ExitAuthorization
import com.work.app.ui.authorization.shared_components.topbar.RealTopBarComponent
import com.work.app.ui.authorization.utils.withKoinComponentFactory
import com.work.app.ui.setPasswordDialogFlow.model.SetPasswordDialogBundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.Serializable
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

/**
 * When authErrorHandler is null, a failed code check that is not UserNotFoundException is never
 * treated as needing reauthentication here.
 */
class RealSignUpFlowComponent(
    componentContext: ComponentContext,
    loginBy: String,
    authBundle: AuthBundle,
    authRepository: AuthRepositoryImpl,
    pushTokenStorage: PushTokenStorageImpl,
    errorMessageHandler: LoginErrorMessageHandler,
    applicationRuntimeStorage: ApplicationRuntimeStorageImpl,
    private val onBack: () -> Unit,
    private val loginStorage: LoginStorageImpl,
    private val authErrorHandler: AuthErrorHandler?,
    private val registrationBundle: RegistrationBundle?,
) : BaseVerificationComponent(
    targetPhone = "",
    componentContext = componentContext,
    authBundle = authBundle,
    authRepository = authRepository,
    pushTokenStorage = pushTokenStorage,
    errorMessageHandler = errorMessageHandler,
    applicationRuntimeStorage = applicationRuntimeStorage
), SignUpFlowComponent {

    /**
     * These are set in createChild and cleared on successful pop, replaceAll or completion, so
     * each hook below does nothing while its child is absent.
     */
    private var verificationChild: SignUpFlowComponent.SignUpFlowChild.Verification? = null
    private var phoneChild: SignUpFlowComponent.SignUpFlowChild.Phone? = null

    /**
     * With no replay and no buffer, emit suspends until current subscribers take the event, and an
     * event emitted with no subscribers is lost.
     */
    private val _events = MutableSharedFlow<SignUpFlowEvent>()
    override val eventsFlow = _events

    /**
     * This is the single navigation source for childStack, and every push, pop and replaceAll in
     * this class goes through it.
     */
    internal val stackNavigation = StackNavigation<ChildConfig>()

    /**
     * Returns null rather than false when no verification child exists.
     */
    override fun isRepeatBlocked() = verificationChild?.component?.isLoading()

    override fun isSendingCode() = phoneChild?.component?.state?.value?.isLoading

    /**
     * Reads the same flag that setCheckingCode writes, stored as the verification child's
     * timer-finished state; returns null without that child.
     */
    override fun isCheckingCode() = verificationChild?.component?.isTimerFinished()

    /**
     * The serializer lets Decompose save and restore the stack, and the initial stack always holds
     * exactly one entry.
     */
    val childStack: Value<ChildStack<*, SignUpFlowComponent.SignUpFlowChild>> =
        childStack(
            source = stackNavigation,
            serializer = RealSignUpFlowComponent.ChildConfig.serializer(),
            initialStack = {
                listOf(
                    if (registrationBundle != null) {
                        // Starting at the form skips phone entry and verification, so phoneChild
                        // and verificationChild stay null in this path.
                        ChildConfig.FormConfig(
                            loginBy = loginBy,
                            registrationBundle = registrationBundle,
                        )
                    } else {
                        ChildConfig.PhoneConfig
                    }
                )
            },
            childFactory = ::createChild
        )

    /**
     * The top bar gets its own child context under a fixed key, so its state is kept apart from
     * the stacked children.
     */
    override val topBarComponent: RealTopBarComponent = RealTopBarComponent(
        screenName = R.string.registration,
        componentContext = childContext(key = "sign_up_flow_top_bar"),
        authBundle = authBundle,
        performNavigation = {
            stackNavigation.pop { isSuccess ->
                if (isSuccess) {
                    // The only push in this class is verification on top of phone, so a successful
                    // pop always removes the verification child.
                    verificationChild = null
                } else {
                    // A failed pop means only one entry remained, so back from the first step
                    // leaves authorization entirely.
                    navigate(ExitAuthorization)
                }
            }
        },
    )

    /**
     * Resolved from Koin on first use, which happens only in proceedAfterLogin.
     */
    private val mainNavCmdPipeline: MainNavCmdPipeline by lazy {
        KoinJavaComponent.get<MainNavCmdPipeline>(MainNavCmdPipeline::class.java)
    }

    /**
     * Returning true tells the caller the error was handled here.
     */
    override fun handleCheckCodeError(
        code: String,
        loginBy: String,
        throwable: Throwable,
        sendCodeResponse: SendCodeResponse
    ): Boolean =
        if (throwable is UserNotFoundException) {
            // The form receives the checked code, the raw and formatted phone and the message id
            // from the send-code response.
            val registrationBundle = RegistrationBundle(
                code = code,
                phone = sendCodeResponse.request.phone,
                uiPhone = state.value.formattedPhoneNumber,
                messageId = sendCodeResponse.messageId,
            )
            // Cleared before replaceAll destroys these children, so later setter calls do not
            // reach destroyed components.
            phoneChild = null
            verificationChild = null
            // Navigation is launched on the main dispatcher because Decompose navigation must run
            // on the main thread.
            scope.launch(Dispatchers.Main) {
                stackNavigation.replaceAll(
                    ChildConfig.FormConfig(
                        loginBy = loginBy,
                        registrationBundle = registrationBundle,
                    )
                )
            }
            true
        } else {
            // Only a reauth verdict for this SMS attempt exits, and a null handler yields false.
            if (authErrorHandler?.needsReauth(
                    attempt = AuthAttempt.Sms(
                        uiPhone = sendCodeResponse.request.uiPhone,
                        loginBy = LoginBy.PHONE_AND_SMS
                    )
                ) == true
            ) {
                navigate(ExitAuthorization)
                true
            } else {
                // False leaves the error for the inherited handling.
                false
            }
        }

    override fun setLoadingFlag(value: Boolean?) {
        // Null is treated as false, here and in the other setters.
        verificationChild?.component?.setLoading(value == true)
    }

    override fun setSending(value: Boolean?) {
        phoneChild?.component?.mutableState?.update { it.copy(isLoading = value == true) }
    }

    override fun setCode(value: String) {
        verificationChild?.component?.setEnteredCode(value)
    }

    override fun setCheckingCode(value: Boolean?) {
        verificationChild?.component?.setTimerFinished(value == true)
    }

    /**
     * Called after a code check logs in an existing user, it records the phone login method,
     * optionally queues the set-password dialog, drops child references, reports the event and
     * exits.
     */
    override fun proceedAfterLogin(code: String, loginBy: String, response: SendCodeResponse) {
        verificationChild?.component?.setTimerFinished(false)
        loginStorage.setLoginMethod(LoginMethod.WITH_PHONE)
        // Only the phone-and-SMS analytics value triggers the dialog, and any other loginBy skips
        // it.
        if (loginBy == LoginBy.PHONE_AND_SMS.analyticsValue) {
            val bundle = SetPasswordDialogBundle(
                from = "registration",
                code = code,
                login = loginBy,
                sendCodeResponse = response,
            )
            mainNavCmdPipeline.dispatch(SetPasswordDialogCmd(authBundle, bundle))
        }
        phoneChild = null
        verificationChild = null

        reportEvent(
            RegistrationExistedEvent(
                type = RegistrationExistedEvent.Type.PHONE
            )
        )
        navigate(ExitAuthorization)
    }

    override suspend fun resendCode(
        source: SendCodeSource,
        targetPhone: String,
        formattedPhone: String
    ) {
        // Instead of sending directly, this asks eventsFlow collectors to run a captcha with the
        // same arguments.
        _events.emit(SignUpFlowEvent.OnCaptchaRequest(source, targetPhone, formattedPhone))
    }

    override suspend fun startVerification(formattedPhone: String) {
        // The guard stops a second verification screen from being pushed when verification is
        // already on the stack.
        if (verificationChild != null) return
        // Navigation switches to the main dispatcher, as above.
        withContext(Dispatchers.Main) {
            stackNavigation.pushNew(ChildConfig.VerificationConfig(formattedPhone))
        }
    }

    override fun setSelectedStep(step: Int, isLastStep: Boolean) {
        // The step value is stored as the top bar's screenName, and isLastStep becomes the
        // back-availability flag.
        topBarComponent.mutableState.update {
            it.copy(screenName = step, isBackNavigationAvailable = isLastStep)
        }
    }

    override fun showError(text: TextWrapper) {
        verificationChild?.component?.setError(text)
    }

    /**
     * Unlike the top bar's back action, a failed pop here calls onBack instead of exiting
     * authorization.
     */
    override fun navigateBack() {
        stackNavigation.pop { isSuccess ->
            if (isSuccess) {
                verificationChild = null
            } else {
                onBack()
            }
        }
    }

    /**
     * Builds the child for a config, and only phone and verification children are stored, because
     * only they are driven by the inherited hooks.
     */
    private fun createChild(
        config: ChildConfig,
        context: ComponentContext,
    ): SignUpFlowComponent.SignUpFlowChild =
        when (config) {
            is ChildConfig.PhoneConfig -> {
                SignUpFlowComponent.SignUpFlowChild.Phone(
                    RealPhoneSignUpComponent(
                        componentContext = context,
                        authBundle = authBundle,
                        phoneInfoRepository = LoginKoinHelper.getRegPhoneInfoRepository(),
                        onCodeSendRequest = { phone, uiPhone -> sendCodeRequest(phone, uiPhone) },
                    )
                ).also {
                    phoneChild = it
                }
            }

            is ChildConfig.VerificationConfig -> {
                SignUpFlowComponent.SignUpFlowChild.Verification(
                    withKoinComponentFactory {
                        // The order of these parameters must match the Koin definition for
                        // VerificationSignUpComponent.
                        getKoin().get<VerificationSignUpComponent> {
                            parametersOf(
                                config.formattedPhone,
                                this@RealSignUpFlowComponent,
                                context,
                            )
                        }
                    }
                ).also {
                    verificationChild = it
                }
            }

            is ChildConfig.FormConfig -> {
                SignUpFlowComponent.SignUpFlowChild.Form(
                    withKoinComponentFactory {
                        getKoin().get<FormSignUpComponent> {
                            parametersOf(
                                context,
                                authBundle,
                                config.registrationBundle,
                                { registrationResult: RegistrationResult ->
                                    stackNavigation.replaceAll(
                                        ChildConfig.PasswordConfig(
                                            loginBy = config.loginBy,
                                            registrationResult = registrationResult,
                                        )
                                    )
                                }
                            )
                        }
                    }
                )
            }

            is ChildConfig.PasswordConfig ->
                SignUpFlowComponent.SignUpFlowChild.Password(
                    withKoinComponentFactory {
                        // The whole PasswordConfig is passed, so the component reads loginBy and
                        // registrationResult from it.
                        getKoin().get<PasswordSignUpComponent>(
                            parameters = { parametersOf(this@RealSignUpFlowComponent, config, context) }
                        )
                    }
                )
        }

    /**
     * Every config is saved with the stack, so RegistrationBundle and RegistrationResult must be
     * serializable with kotlinx.serialization.
     */
    @Serializable
    sealed interface ChildConfig {
        @Serializable
        data object PhoneConfig : ChildConfig

        @Serializable
        data class VerificationConfig(
            val formattedPhone: String,
        ) : ChildConfig

        @Serializable
        data class FormConfig(
            val loginBy: String,
            val registrationBundle: RegistrationBundle,
        ) : ChildConfig

        @Serializable
        data class PasswordConfig(
            val loginBy: String,
            val registrationResult: RegistrationResult,
        ) : ChildConfig
    }
}
