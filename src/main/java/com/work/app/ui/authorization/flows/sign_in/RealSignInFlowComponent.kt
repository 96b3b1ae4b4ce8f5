/*
 * Runs a sign-in flow as a Decompose child stack of three screens: phone entry, SMS code
 * verification and sign-in by credentials. The class overrides hooks of the shared verification
 * base component and forwards each one to the screen it concerns, using the cached phoneChild and
 * verificationChild references. Those references are set when createChild builds a screen and
 * cleared after pops and when the flow is left. The flow is left in three ways: exiting after a
 * login, opening sign-up when the user is unknown, or exiting when the top bar has nothing left to
 * pop.
 */
package com.work.app.ui.authorization.flows.sign_in

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.childContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.bringToFront
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.pushNew
import com.arkivanov.decompose.value.Value
import com.olimp.app.R
import com.work.api.model.UserNotFoundException
import com.work.app.handler.impl.LoginErrorMessageHandler
import com.work.app.model.AuthAttempt
import com.work.app.model.AuthBundle
import com.work.app.model.LoginBy
import com.work.app.model.LoginMethod
import com.work.app.model.RegistrationBundle
import com.work.app.model.SendCodeResponse
import com.work.app.model.SendCodeSource
import com.work.app.model.navCmd.SetPasswordDialogCmd
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.other.AuthErrorHandler
import com.work.app.other.MainNavCmdPipeline
import com.work.app.repository.impl.AuthRepositoryImpl
import com.work.app.storage.impl.ApplicationRuntimeStorageImpl
import com.work.app.storage.impl.LastLoginStorageImpl
import com.work.app.storage.impl.LoginStorageImpl
import com.work.app.storage.impl.PushTokenStorageImpl
import com.work.app.ui.authorization.base.BaseVerificationComponent
import com.work.app.ui.authorization.flows.sign_in.credentials.CredentialsSignInComponent
import com.work.app.ui.authorization.flows.sign_in.credentials.RealCredentialsSignInComponent
import com.work.app.ui.authorization.flows.sign_in.phone.PhoneMessageSignInComponent
import com.work.app.ui.authorization.flows.sign_in.phone.RealPhoneMessageSignInComponent
import com.work.app.ui.authorization.flows.sign_in.verification.VerificationMessageSignInComponent
import com.work.app.ui.authorization.flows.sign_in.verification.RealVerificationMessageSignInComponent
import com.work.app.ui.authorization.navigation.ExitAuthorization
import com.work.app.ui.authorization.navigation.OpenSignUp
import com.work.app.ui.authorization.shared_components.topbar.RealTopBarComponent
import com.work.app.ui.authorization.utils.withKoinComponentFactory
import com.work.app.ui.setPasswordDialogFlow.model.SetPasswordDialogBundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import org.koin.java.KoinJavaComponent
import org.koin.core.component.get
import com.work.app.model.KoinHelper

/**
 * The constructor parameters that are not declared as properties go to the base class. authBundle
 * and errorMessageHandler in createChild therefore resolve to members of the base.
 */
class RealSignInFlowComponent(
    phone: String,
    authBundle: AuthBundle,
    authRepository: AuthRepositoryImpl,
    defaultTrySendSmsAtStart: Boolean,
    componentContext: ComponentContext,
    pushTokenStorage: PushTokenStorageImpl,
    errorMessageHandler: LoginErrorMessageHandler,
    applicationRuntimeStorage: ApplicationRuntimeStorageImpl,
    private val onBack: () -> Unit,
    private val loginStorage: LoginStorageImpl,
    private val authErrorHandler: AuthErrorHandler?,
    private val lastLoginStorageImpl: LastLoginStorageImpl
) : BaseVerificationComponent(
    phone,
    componentContext,
    authBundle,
    authRepository,
    pushTokenStorage,
    errorMessageHandler,
    applicationRuntimeStorage,
), SignInFlowComponent {

    /**
     * It is created with no replay and no buffer, so emit suspends until every current subscriber
     * has taken the event, and an event emitted with no subscriber is lost.
     */
    override val eventsFlow: MutableSharedFlow<SignInFlowEvent> = MutableSharedFlow()

    /**
     * Go by the code rather than the parameter names: selectedStepIndex becomes the top bar's
     * screenName (a string resource id, as onChildStackChanged passes titleResId), and
     * animateProgress becomes isBackNavigationAvailable.
     */
    override fun setSelectedStep(selectedStepIndex: Int, animateProgress: Boolean) {
        topBarComponent.mutableState.update { prev ->
            prev.copy(
                screenName = selectedStepIndex,
                isBackNavigationAvailable = animateProgress
            )
        }
    }

    /**
     * Only the verification screen can show the error; if it is not alive, the value is dropped.
     */
    override fun showError(value: TextWrapper) {
        verificationChild?.component?.setError(value)
    }

    /**
     * Unlike navigateBack, which falls back to onBack, an empty back stack here leads to
     * ExitAuthorization.
     */
    override val topBarComponent: RealTopBarComponent = RealTopBarComponent(
        screenName = R.string.authorization,
        componentContext = childContext("sign_in_flow_top_bar"),
        authBundle = authBundle,
        // When nothing is left to pop, the whole authorization is closed
        performNavigation = {
            stackNavigation.pop { poppedSuccessfully ->
                if (poppedSuccessfully) {
                    // This is cleared on any successful pop, whichever screen was removed, so that
                    // startVerification can push a fresh verification screen later.
                    verificationChild = null
                } else {
                    navigate(ExitAuthorization)
                }
            }
        },
    )

    /**
     * The configs are serializable so the stack can be saved and restored. Each class also serves
     * as the key that bringToFront matches on.
     */
    @Serializable
    sealed interface ChildConfig {

        @Serializable
        data class PhoneChild(
            val phone: String,
            val trySendSmsAtStart: Boolean,
        ) : ChildConfig

        @Serializable
        data class VerificationChild(
            val formattedPhone: String
        ) : ChildConfig

        @Serializable
        data class CredentialsChild(
            val phone: String
        ) : ChildConfig
    }

    /**
     * These hold the most recently created screen of each kind. Because createChild sets them,
     * they also point at recreated instances after a restore.
     */
    private var verificationChild: SignInFlowComponent.MessageSignInChild.Verification? = null
    private var phoneChild: SignInFlowComponent.MessageSignInChild.Phone? = null

    internal val stackNavigation = StackNavigation<ChildConfig>()
    /**
     * The stack starts with a single phone screen built from the constructor's phone and
     * defaultTrySendSmsAtStart.
     */
    val childStack: Value<ChildStack<*, SignInFlowComponent.MessageSignInChild>> = childStack(
        source = stackNavigation,
        serializer = ChildConfig.serializer(),
        initialStack = {
            listOf(
                ChildConfig.PhoneChild(
                    phone = phone,
                    trySendSmsAtStart = defaultTrySendSmsAtStart
                )
            )
        },
        childFactory = ::createChild
    )

    /**
     * The top bar follows the active child: its title, and back navigation while a screen lies
     * below it.
     */
    fun onChildStackChanged(stack: ChildStack<*, SignInFlowComponent.MessageSignInChild>) {
        // For example, a verification screen over the phone screen gives the verification title
        // with back navigation enabled, while the phone screen alone gives its title with back
        // disabled.
        setSelectedStep(stack.active.instance.titleResId, stack.backStack.isNotEmpty())
    }

    /**
     * A successful pop also drops the verification reference. Popping the last screen hands
     * control to onBack instead.
     */
    override fun navigateBack() {
        stackNavigation.pop { poppedSuccessfully ->
            if (poppedSuccessfully) {
                verificationChild = null
            } else {
                onBack()
            }
        }
    }

    /**
     * Decompose calls this whenever a config on the stack needs a component. Each branch caches
     * the result where hooks read it, except the credentials screen, which no hook touches.
     */
    private fun createChild(
        childConfig: ChildConfig,
        componentContext: ComponentContext
    ): SignInFlowComponent.MessageSignInChild {
        return when (childConfig) {
            is ChildConfig.PhoneChild -> SignInFlowComponent.MessageSignInChild.Phone(
                withKoinComponentFactory {
                    // Sending a code is delegated to the base class's sendCodeRequest. Switching
                    // to credentials uses bringToFront, which removes any CredentialsChild already
                    // in the stack and pushes the new one on top.
                    RealPhoneMessageSignInComponent(
                        childConfig.phone,
                        childConfig.trySendSmsAtStart,
                        componentContext,
                        lastLoginStorageImpl,
                        authBundle,
                        get(),
                        { phone, uiPhone -> sendCodeRequest(phone, uiPhone) },
                        { phone -> stackNavigation.bringToFront(ChildConfig.CredentialsChild(phone)) },
                    )
                }
            ).also { phoneChild = it }

            is ChildConfig.VerificationChild -> SignInFlowComponent.MessageSignInChild.Verification(
                withKoinComponentFactory {
                    // The timeout is read from state once, at creation. A resend uses the target
                    // and formatted phone current in state at that moment. An entered code is
                    // checked only when a sendCodeResponse exists and is otherwise ignored.
                    RealVerificationMessageSignInComponent(
                        componentContext,
                        KoinHelper.remoteSettingsGetter,
                        state.value.sendCodeTimeOut,
                        childConfig.formattedPhone,
                        get(),
                        { sendCodeRequest(state.value.targetPhone, state.value.formattedPhoneNumber) },
                        { code -> state.value.sendCodeResponse?.let { checkCode(code, it) } },
                    )
                }
            ).also { verificationChild = it }

            is ChildConfig.CredentialsChild -> SignInFlowComponent.MessageSignInChild.Credentials(
                withKoinComponentFactory {
                    // Going back to the phone screen also uses bringToFront, with
                    // trySendSmsAtStart false. Starting from [Phone(p)], opening credentials gives
                    // [Phone(p), Credentials(p)]; returning gives [Credentials(p), Phone(p,
                    // false)], since the old PhoneChild is removed.
                    RealCredentialsSignInComponent(
                        childConfig.phone,
                        componentContext,
                        authBundle,
                        get(),
                        loginStorage,
                        get(),
                        lastLoginStorageImpl,
                        authErrorHandler,
                        errorMessageHandler,
                    ) { phone ->
                        stackNavigation.bringToFront(
                            ChildConfig.PhoneChild(
                                phone = phone,
                                trySendSmsAtStart = false
                            )
                        )
                    }
                }
            )
        }
    }

    /**
     * The reference check keeps a second verification screen from being pushed while one exists.
     * The navigation itself runs on the main dispatcher, whatever context the caller suspends in.
     */
    override suspend fun startVerification(formattedPhone: String) {
        if (verificationChild != null) return
        withContext(Dispatchers.Main) {
            stackNavigation.pushNew(ChildConfig.VerificationChild(formattedPhone))
        }
    }

    /**
     * A null flag counts as false. This setter pairs with isCheckingCode, which reads the same
     * submit flag back.
     */
    override fun setCheckingCode(loading: Boolean?) {
        verificationChild?.component?.setSubmitEnabled(loading == true)
    }

    /**
     * The sending flag goes to the phone screen's afterSendFinished; isSendingCode reads the phone
     * screen's state back.
     */
    override fun setSending(sending: Boolean?) {
        phoneChild?.component?.afterSendFinished(sending == true)
    }

    /**
     * This pairs with isRepeatBlocked, which reports the same loading flag.
     */
    override fun setLoadingFlag(loading: Boolean?) {
        verificationChild?.component?.setLoading(loading == true)
    }

    override fun setCode(value: String) {
        verificationChild?.component?.setEnteredCode(value)
    }

    /**
     * No code is sent here. The request is emitted as a captcha event for subscribers of
     * eventsFlow, and this call suspends until they receive it.
     */
    override suspend fun resendCode(
        source: SendCodeSource,
        targetPhone: String,
        formattedPhone: String
    ) {
        eventsFlow.emit(
            SignInFlowEvent.OnCaptchaRequest(
                sendCodeSource = source,
                formattedPhone = formattedPhone,
                targetPhone = targetPhone
            )
        )
    }

    /**
     * This returns null when no phone screen is cached. The two checks below do the same when
     * there is no verification screen.
     */
    override fun isSendingCode(): Boolean? {
        return phoneChild?.component?.isSendingCode()
    }

    override fun isCheckingCode(): Boolean? {
        return verificationChild?.component?.isSubmitEnabled
    }

    override fun isRepeatBlocked(): Boolean? {
        return verificationChild?.component?.isLoading
    }

    /**
     * The pipeline is resolved from Koin only on first use, in proceedAfterLogin, not when the
     * component is built.
     */
    private val navCmdPipeline = lazy {
        KoinJavaComponent.get<MainNavCmdPipeline>(MainNavCmdPipeline::class.java)
    }

    override fun proceedAfterLogin(
        entrypoint: String,
        loginBy: String,
        sendCodeResponse: SendCodeResponse
    ) {
        // Submitting is disabled first, so the verification screen cannot send the code again
        // while the flow is being left.
        verificationChild?.component?.apply {
            setSubmitEnabled(false)
        }

        loginStorage.setLoginMethod(LoginMethod.WITH_PHONE)

        // Only logins whose analytics value matches phone-and-SMS dispatch the set-password
        // dialog. It is dispatched before the exit below.
        if (LoginBy.PHONE_AND_SMS.analyticsValue == loginBy) {
            navCmdPipeline.value.dispatch(
                SetPasswordDialogCmd(
                    authBundle = authBundle,
                    setPasswordDialogBundle = SetPasswordDialogBundle(
                        "authorization",
                        entrypoint,
                        loginBy,
                        sendCodeResponse,
                    ),
                )
            )
        }

        // The references are cleared before leaving, so any later hook calls reach no screen.
        phoneChild = null
        verificationChild = null
        navigate(ExitAuthorization)
    }

    /**
     * It returns true when it has navigated away because of the error, and false when it took no
     * action.
     */
    override fun handleCheckCodeError(
        code: String,
        loginBy: String,
        throwable: Throwable,
        sendCodeResponse: SendCodeResponse
    ): Boolean {
        return when {
            // An unknown user is sent to sign-up, replacing the current screen. The registration
            // bundle carries the entered code together with the phone, UI phone and message id of
            // the send-code response.
            throwable is UserNotFoundException -> {
                phoneChild = null
                verificationChild = null

                navigate(
                    OpenSignUp(
                        loginBy = loginBy,
                        authBundle = authBundle,
                        isReplaceCurrent = true,
                        registrationBundle = RegistrationBundle(
                            code = code,
                            phone = sendCodeResponse.request.phone,
                            uiPhone = sendCodeResponse.request.uiPhone,
                            messageId = sendCodeResponse.messageId
                        )
                    )
                )
                true
            }
            // authErrorHandler is a private val, so the null check lets the call below use it
            // directly. It exits only when the handler reports that an SMS attempt for this UI
            // phone needs reauthorization.
            authErrorHandler != null -> {
                if (authErrorHandler.needsReauth(AuthAttempt.Sms(sendCodeResponse.request.uiPhone, LoginBy.PHONE_AND_SMS))) {
                    navigate(ExitAuthorization)
                    true
                } else {
                    false
                }
            }
            else -> {
                false
            }
        }
    }
}
