/*
 * SignInFlowActions is a one-argument callback bound to a `RealSignInFlowComponent`, with `kind`
 * choosing how the argument is used. Kinds 0 and 2 bring a phone-based child configuration to the
 * front of the stack navigation, and kind 1 submits a verification code. Kind 3 subscribes a
 * kind-4 instance to the child stack for as long as a disposable effect lasts. Kind 4, like any
 * other unlisted kind, updates the selected step from each stack it receives.
 */
package app.ui.signinflow

import androidx.compose.runtime.DisposableEffectScope
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.bringToFront
import com.work.app.ui.authorization.base.BaseVerificationComponent
import com.work.app.ui.authorization.flows.sign_in.RealSignInFlowComponent
import com.work.app.ui.authorization.flows.sign_in.SignInFlowComponent

/** Sign-in flow callbacks, selected by [kind]. */
class SignInFlowActions(
    val component: RealSignInFlowComponent,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * The expected type of `value` depends on `kind`, and a mismatched argument throws
     * `ClassCastException`.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val phone = value as String
            val navigation = component.stackNavigation
            val child = RealSignInFlowComponent.ChildConfig.CredentialsChild(phone)
            // `bringToFront` removes configurations of the same class from the stack and pushes
            // this one on top.
            navigation.bringToFront(child)
            Unit
        }
        1 -> {
            val code = value as String
            val verification: BaseVerificationComponent = component
            val response = verification.state.value.sendCodeResponse
            // If no code has been sent yet there is no response, so the entered code is dropped
            // without any check.
            if (response == null) Unit
            else { verification.checkCode(code, response); Unit }
        }
        2 -> {
            val phone = value as String
            val navigation = component.stackNavigation
            val child = RealSignInFlowComponent.ChildConfig.PhoneChild(phone, false)
            navigation.bringToFront(child)
            Unit
        }
        3 -> {
            val scope = value as DisposableEffectScope
            val flowComponent = component
            // Kind 4 observes the child stack while the effect is active
            @Suppress("UNCHECKED_CAST")
            val subscription = flowComponent.childStack.subscribe(SignInFlowActions(flowComponent, 4) as (Any?) -> Unit)
            // Cancelling when the effect is disposed stops step updates once the caller leaves
            // composition.
            scope.onDispose { subscription.cancel() }
        }
        else -> {
            val stack = value as ChildStack<*, *>
            // The cast requires the active child to be a `MessageSignInChild`, and any other child
            // type throws. `hasBackStack` is true whenever at least one entry sits below the
            // active child.
            val titleResId = (stack.active.instance as SignInFlowComponent.MessageSignInChild).titleResId
            val hasBackStack = !stack.backStack.isEmpty()
            component.setSelectedStep(titleResId, hasBackStack)
            Unit
        }
    }
}
