/*
 * Shows the recovery steps and answers the flow's captcha requests. A LaunchedEffect keyed on the
 * component collects its events. For each captcha request it builds a captcha service from the
 * current context and registers a callback: success goes to checkPhoneViaCaptcha with the phone
 * values carried by that event, and failure goes to onCaptchaError. The child stack is drawn with
 * slide transitions, and each step sits in its own scaffold that holds the shared top bar
 * component.
 */
package com.work.app.ui.authorization.flows.recovery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import app.recovery.flow.RecoveryFlowHandler
import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.stack.animation.slide
import com.arkivanov.decompose.extensions.compose.stack.animation.stackAnimation
import com.work.app.captcha.Captcha
import com.work.app.captcha.CaptchaException
import com.work.app.captcha.CaptchaService
import com.work.app.ui.authorization.flows.recovery.RecoveryFlowComponent.RecoveryFlowChild
import com.work.app.ui.authorization.flows.recovery.password.NewPasswordUi
import com.work.app.ui.authorization.flows.recovery.phone.PhoneRecoveryUi
import com.work.app.ui.authorization.flows.recovery.verification.VerificationRecoveryUi
import com.work.app.ui.authorization.shared_components.topbar.TopBarComponentUi
import com.work.app.ui.common.CaptchaServiceProvider
import com.work.app.uiCoreCompose.composables.MonoColoredScaffold
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import kotlinx.coroutines.flow.collectLatest

/**
 * The password recovery flow: phone, code and new password steps under the flow's top bar, with
 * the captcha the flow asks for before a code is sent.
 */
@Composable
fun RecoveryFlowUi(
    component: RecoveryFlowComponent,
    modifier: Modifier,
) {
    // The context is read during composition because the event collector below runs in a
    // coroutine, where LocalContext cannot be read.
    val context = LocalContext.current
    // Keyed on component: collection stops when the composable leaves and restarts for a different
    // component.
    LaunchedEffect(component) {
        // collectLatest cancels the block still running for an earlier event as soon as a new
        // event arrives.
        component.eventsFlow.collectLatest { event ->
            when (event) {
                is RecoveryFlowEvent.OnCaptchaRequest -> {
                    // A new service is created for every captcha request.
                    val service = CaptchaServiceProvider.createCaptchaService(context)
                    // If no service is created, register is skipped and the elvis falls through to
                    // handleNoCaptchaServices.
                    service?.register(
                        object : CaptchaService.Callback {
                            override fun onSuccess(captcha: Captcha) {
                                // The callback captures the event that asked for the captcha, so
                                // its targetPhone and formattedProne are the values used.
                                component.checkPhoneViaCaptcha(captcha, event.targetPhone, event.formattedProne)
                            }

                            override fun onError(captchaException: CaptchaException) {
                                component.onCaptchaError(captchaException)
                            }
                        }
                    ) ?: component.handleNoCaptchaServices()
                }
            }
        }
    }

    // The top bar follows the active step: its title, and back while a step lies below it.
    DisposableEffect(component) {
        // The effect is keyed on component, so a different component disposes the previous result
        // and builds a new handler.
        RecoveryFlowHandler(component, 0).invoke(this) as DisposableEffectResult
    }

    // Children fills the screen, while the caller's modifier goes to each step's scaffold.
    Children(
        stack = component.getChildStack(),
        modifier = Modifier.fillMaxSize(),
        animation = stackAnimation(slide()),
    ) {
        // Every step has its own scaffold showing the same topBarComponent, so the top bar is
        // drawn inside the sliding content.
        MonoColoredScaffold(
            topBar = {
                TopBarComponentUi(component.topBarComponent)
            },
            modifier = modifier,
            snackbarHost = {}
        ) { paddings ->
            val childModifier = Modifier
                .padding(paddings)
                .fillMaxSize()
                .background(AppTheme.appColorScheme.background, RectangleShape)
            // Every step gets the same childModifier: scaffold padding, full size and the theme
            // background.
            when (val child = it.instance) {
                is RecoveryFlowChild.PhoneChild -> PhoneRecoveryUi(child.component, childModifier)
                is RecoveryFlowChild.VerificationChild -> VerificationRecoveryUi(child.component, childModifier)
                is RecoveryFlowChild.NewPasswordChild -> NewPasswordUi(child.component, childModifier)
            }
        }
    }
}
