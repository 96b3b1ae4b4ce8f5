/*
 * Renders the sign-up flow and handles its captcha requests. SignUpFlowUi collects the component's
 * event flow. For each captcha request it creates a captcha service and registers a callback that
 * logs the result and then either passes the captcha to requestCode or reports the failure; it
 * also logs that the captcha was shown. When no service can be created, the component is told
 * instead. The child stack is drawn with a predictive back animation, and each step sits in a
 * scaffold with the flow's top bar. currentScreen maps the active step to the analytics screen
 * that captcha events carry.
 */
package com.work.app.ui.authorization.flows.sign_up

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.stack.animation.predictiveback.predictiveBackAnimation
import com.arkivanov.decompose.extensions.compose.stack.animation.slide
import com.arkivanov.decompose.extensions.compose.stack.animation.stackAnimation
import com.work.app.captcha.Captcha
import com.work.app.captcha.CaptchaException
import com.work.app.captcha.CaptchaService
import com.work.app.model.Screen
import com.work.app.report.AppReport
import com.work.app.report.event.auth_new.CaptchaAttemptErrorEvent
import com.work.app.report.event.auth_new.CaptchaCompletedEvent
import com.work.app.report.event.auth_new.CaptchaShowedEvent
import com.work.app.ui.authorization.flows.sign_up.SignUpFlowComponent.SignUpFlowChild.Form
import com.work.app.ui.authorization.flows.sign_up.SignUpFlowComponent.SignUpFlowChild.Password
import com.work.app.ui.authorization.flows.sign_up.SignUpFlowComponent.SignUpFlowChild.Phone
import com.work.app.ui.authorization.flows.sign_up.SignUpFlowComponent.SignUpFlowChild.Verification
import com.work.app.ui.authorization.flows.sign_up.SignUpFlowEvent.OnCaptchaRequest
import com.work.app.ui.authorization.flows.sign_up.form.FormSignUpUi
import com.work.app.ui.authorization.flows.sign_up.password.PasswordSignUpUi
import com.work.app.ui.authorization.flows.sign_up.phone.PhoneSignUpUi
import com.work.app.ui.authorization.flows.sign_up.verification.VerificationSignUpUi
import com.work.app.ui.authorization.shared_components.topbar.TopBarComponentUi
import com.work.app.ui.common.CaptchaServiceProvider
import com.work.app.uiCoreCompose.composables.MonoColoredScaffold
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import kotlinx.coroutines.flow.collectLatest
import org.koin.compose.koinInject

@Composable
fun SignUpFlowUi(
    component: RealSignUpFlowComponent,
    modifier: Modifier
) {
    // Resolved from Koin during composition, so the callbacks below capture this same instance.
    val appReport: AppReport = koinInject()
    val context = LocalContext.current
    // Keyed on the component. A new component cancels this collector and starts one on the new
    // event flow, while recomposing with the same component keeps the running collector.
    LaunchedEffect(key1 = component) {
        // collectLatest cancels the previous event's block if it is still running when a new event
        // arrives. The when expression below has one branch, so it compiles only while
        // OnCaptchaRequest is the only event type.
        component.eventsFlow.collectLatest { event ->
            val onCaptchaRequest = when (event) {
                is OnCaptchaRequest -> event
            }
            // Read from the event before registering, so each callback sends the source of the
            // request that opened it.
            val currentSourceForSendingCode = onCaptchaRequest.sendCodeSource
            // A null result means no captcha service is available, and the else branch then calls
            // handleNoCaptchaServices.
            val captchaService = CaptchaServiceProvider.createCaptchaService(context = context)
            if (captchaService != null) {
                // Copied into locals so the callback passes this request's phone values to
                // requestCode.
                val formattedPhone = onCaptchaRequest.formattedPhone
                val targetPhone = onCaptchaRequest.targetPhone
                captchaService.register(
                    callback = object : CaptchaService.Callback {
                        // Logs completion against the screen that is active when the captcha
                        // finishes. It then hands the captcha, the stored source and both phone
                        // values to component.requestCode.
                        override fun onSuccess(captcha: Captcha) {
                            (currentScreen(component) ?: return).apply {
                                appReport.logEvent(
                                    CaptchaCompletedEvent(captchaService.type, this)
                                )
                            }
                            component.requestCode(
                                currentSourceForSendingCode,
                                captcha,
                                formattedPhone,
                                targetPhone
                            )
                        }

                        // Logs the failed attempt against the active screen, then passes the
                        // exception to the component.
                        override fun onError(captchaException: CaptchaException) {
                            (currentScreen(component) ?: return).apply {
                                appReport.logEvent(
                                    CaptchaAttemptErrorEvent(captchaService.type, this)
                                )
                            }
                            component.handleCaptchaFailure(captchaException = captchaException)
                        }
                    }
                )
                (currentScreen(component) ?: return@collectLatest).apply {
                    appReport.logEvent(
                        CaptchaShowedEvent(captchaService.type, this)
                    )
                }
            } else {
                component.handleNoCaptchaServices()
            }
        }
    }
    // Keyed on the stack value, so the subscription is cancelled and renewed when childStack
    // changes, and cancelled when this UI leaves composition.
    DisposableEffect(key1 = component.childStack) {
        val cancellation = component.childStack.subscribe { }
        onDispose { cancellation.cancel() }
    }
    val mainBackDispatcher = component.backHandler
    // A predictive back gesture uses backHandler and calls navigateBack when it completes; other
    // transitions use the slide.
    Children(
        stack = component.childStack,
        modifier = Modifier.fillMaxSize(),
        animation = predictiveBackAnimation(
            backHandler = mainBackDispatcher,
            fallbackAnimation = stackAnimation(animator = slide()),
            onBack = component::navigateBack
        )
    ) { child ->
        MonoColoredScaffold(
            topBar = {
                TopBarComponentUi(
                    component = component.topBarComponent
                )
            },
            modifier = modifier,
            content = { contentPadding ->
                when (val instance = child.instance) {
                    is Phone -> {
                        // Padding comes before fillMaxSize and background, so the background fills
                        // only the area inside the scaffold's content padding, below the top bar.
                        // The flow's own modifier goes to the scaffold, and each step starts from
                        // a fresh Modifier with this same chain.
                        PhoneSignUpUi(
                            component = instance.component,
                            modifier = Modifier
                                .padding(paddingValues = contentPadding)
                                .fillMaxSize()
                                .background(
                                    AppTheme.appColorScheme.background,
                                    RectangleShape
                                )
                        )
                    }

                    is Verification -> {
                        VerificationSignUpUi(
                            component = instance.component,
                            modifier = Modifier
                                .padding(paddingValues = contentPadding)
                                .fillMaxSize()
                                .background(
                                    AppTheme.appColorScheme.background,
                                    RectangleShape
                                )
                        )
                    }

                    is Form -> {
                        FormSignUpUi(
                            component = instance.component,
                            modifier = Modifier
                                .padding(paddingValues = contentPadding)
                                .fillMaxSize()
                                .background(
                                    AppTheme.appColorScheme.background,
                                    RectangleShape
                                )
                        )
                    }

                    is Password -> {
                        // Password step. It gets the same padded background chain as the other
                        // steps, and currentScreen returns null for it.
                        PasswordSignUpUi(
                            component = instance.component,
                            modifier = Modifier
                                .padding(paddingValues = contentPadding)
                                .fillMaxSize()
                                .background(
                                    AppTheme.appColorScheme.background,
                                    RectangleShape
                                )
                        )
                    }
                }
            }
        )
    }
}

/**
 * Maps the active step to the analytics screen used by captcha events. Phone gives
 * REGISTRATION_STEP_1 and Verification gives REGISTRATION_STEP_2. Form, Password or any other
 * child gives null, and the callers then log no event.
 */
fun currentScreen(component: RealSignUpFlowComponent): Screen? {
    // Reads the stack's current value on each call. For example, a captcha that finishes after the
    // user has moved from Phone to Verification is logged as REGISTRATION_STEP_2.
    return when (component.childStack.value.active.instance) {
        is Phone -> Screen.REGISTRATION_STEP_1
        is Verification -> Screen.REGISTRATION_STEP_2
        else -> null
    }
}
