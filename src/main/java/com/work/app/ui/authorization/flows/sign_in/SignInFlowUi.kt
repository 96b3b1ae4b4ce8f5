/*
 * Renders the sign-in flow and runs its captcha step. Captcha requests arrive as events from the
 * component. Each request creates a captcha service from the Android context and registers a
 * callback. The callback reports the result and passes either the captcha or the failure back to
 * the component. The component is told about every change to its child stack. The active child
 * (phone, verification or credentials) is drawn inside one scaffold with a shared top bar and
 * predictive-back slide animations.
 */
package com.work.app.ui.authorization.flows.sign_in

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.stack.animation.slide
import com.arkivanov.decompose.extensions.compose.stack.animation.stackAnimation
import com.arkivanov.decompose.extensions.compose.stack.animation.predictiveback.predictiveBackAnimation
import com.work.app.captcha.Captcha
import com.work.app.captcha.CaptchaException
import com.work.app.captcha.CaptchaService
import com.work.app.model.Screen
import com.work.app.report.AppReport
import com.work.app.report.event.auth_new.CaptchaCompletedEvent
import com.work.app.report.event.auth_new.CaptchaShowedEvent
import com.work.app.ui.authorization.flows.sign_in.credentials.CredentialsSignInFlowUi
import com.work.app.ui.authorization.flows.sign_in.phone.PhoneMessageSignInUi
import com.work.app.ui.authorization.flows.sign_in.verification.VerificationMessageSignInUi
import com.work.app.ui.authorization.shared_components.topbar.TopBarComponentUi
import com.work.app.ui.common.CaptchaServiceProvider
import com.work.app.uiCoreCompose.composables.MonoColoredScaffold
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import kotlinx.coroutines.flow.collectLatest
import org.koin.compose.koinInject

@Composable
internal fun SignInFlowUi(
    modifier: Modifier,
    component: RealSignInFlowComponent
) {
    // The analytics reporter comes from Koin and is captured by the captcha callbacks below.
    val report = koinInject<AppReport>()
    val context = androidx.compose.ui.platform.LocalContext.current
    // Keyed on the component, so collection restarts only when a different component instance is
    // passed in, not on every recomposition.
    LaunchedEffect(component) {
        component.eventsFlow
            .collectLatest { event ->
                when (event) {
                    is SignInFlowEvent.OnCaptchaRequest -> {
                        // The event fields are copied into locals so the callback, which may fire
                        // later, sends exactly the values of this request.
                        val source = event.sendCodeSource
                        val service = CaptchaServiceProvider.createCaptchaService(context)
                        if (service != null) {
                            val targetPhone = event.targetPhone
                            val phone = event.formattedPhone
                            service.register(
                                object : CaptchaService.Callback {
                                    override fun onSuccess(captcha: Captcha) {
                                        // The screen is read when the callback fires, not when the
                                        // request was made. If the user has moved to a child with
                                        // no screen mapping, such as Credentials, nothing is
                                        // logged and no code is requested.
                                        val screen = getScreenForMessageChild(component) ?: return
                                        report.logEvent(CaptchaCompletedEvent(service.type, screen))
                                        component.requestCode(source, captcha, targetPhone, phone)
                                    }

                                    override fun onError(captchaException: CaptchaException) {
                                        // Failures are logged with the same completed event as
                                        // successes. They are forwarded only while a phone or
                                        // verification child is active.
                                        val screen = getScreenForMessageChild(component) ?: return
                                        report.logEvent(CaptchaCompletedEvent(service.type, screen))
                                        component.handleCaptchaFailure(captchaException)
                                    }
                                }
                            )
                            // The shown event is logged right after registering the callback. It
                            // is skipped when the active child has no screen mapping.
                            val screen = getScreenForMessageChild(component)
                            if (screen != null) {
                                report.logEvent(CaptchaShowedEvent(service.type, screen))
                            }
                        } else {
                            // A null service means no captcha provider could be created, and the
                            // component decides how the flow continues.
                            component.handleNoCaptchaServices()
                        }
                    }
                }
            }
    }

    DisposableEffect(component.childStack) {
        // Forwards every stack change to the component. The subscription is cancelled on dispose,
        // and also when childStack is replaced, so an old stack never keeps calling back.
        val cancellation = component.childStack.subscribe { component.onChildStackChanged(it) }
        onDispose { cancellation.cancel() }
    }

    val predictiveBackHandler = component.componentContext.backHandler
    // Slide animation used for ordinary navigation when no predictive back gesture is in progress.
    val stackAnimation = stackAnimation<Any, SignInFlowComponent.MessageSignInChild>(slide())
    // Shows the active child of the stack. A completed back gesture calls navigateBack on the
    // component.
    Children(
        stack = component.childStack,
        modifier = Modifier.fillMaxSize(),
        animation = predictiveBackAnimation(
            backHandler = predictiveBackHandler,
            fallbackAnimation = stackAnimation,
            onBack = component::navigateBack,
        )
    ) {
        // All children share this scaffold and its top bar. The caller's modifier sizes the
        // scaffold, while each child gets the scaffold paddings, full size and the theme
        // background.
        MonoColoredScaffold(
            topBar = {
                TopBarComponentUi(
                    component.topBarComponent,
                    checkLoginRequired = true,
                )
            },
            modifier = modifier,
        ) { paddings ->
            when (val child = it.instance) {
                is SignInFlowComponent.MessageSignInChild.Phone -> {
                    PhoneMessageSignInUi(
                        child.component,
                        modifier = Modifier
                            .padding(paddings)
                            .fillMaxSize()
                            .background(AppTheme.appColorScheme.background, RectangleShape)
                    )
                }
                is SignInFlowComponent.MessageSignInChild.Verification -> {
                    VerificationMessageSignInUi(
                        child.component,
                        modifier = Modifier
                            .padding(paddings)
                            .fillMaxSize()
                            .background(AppTheme.appColorScheme.background, RectangleShape)
                    )
                }
                is SignInFlowComponent.MessageSignInChild.Credentials -> {
                    CredentialsSignInFlowUi(
                        child.component,
                        modifier = Modifier
                            .padding(paddings)
                            .fillMaxSize()
                            .background(AppTheme.appColorScheme.background, RectangleShape)
                    )
                }
            }
        }
    }
}

/**
 * Maps the active child to the screen used in captcha analytics. Phone gives step 1 and
 * Verification gives step 2. Any other child gives null, which makes the callbacks above skip
 * logging and forwarding.
 */
internal fun getScreenForMessageChild(
    component: RealSignInFlowComponent,
): Screen? {
    val currentChild = component.childStack.value.active.instance
    return when (currentChild) {
        is SignInFlowComponent.MessageSignInChild.Phone -> Screen.LOGIN_VIA_MESSAGE_STEP_1
        is SignInFlowComponent.MessageSignInChild.Verification -> Screen.LOGIN_VIA_MESSAGE_STEP_2
        else -> null
    }
}
