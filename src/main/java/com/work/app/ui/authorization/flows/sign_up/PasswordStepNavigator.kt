/*
 * Moves the sign-up flow to the password step once registration returns a result, and can be
 * passed wherever a (RegistrationResult) -> Unit callback is expected.
 */
package com.work.app.ui.authorization.flows.sign_up

import com.arkivanov.decompose.router.stack.replaceAll
import com.work.app.model.RegistrationResult
import com.work.app.ui.authorization.flows.sign_up.RealSignUpFlowComponent.ChildConfig.FormConfig
import com.work.app.ui.authorization.flows.sign_up.RealSignUpFlowComponent.ChildConfig.PasswordConfig

class PasswordStepNavigator(
    private val component: RealSignUpFlowComponent,
    private val formConfig: FormConfig,
) : (RegistrationResult) -> Unit {

    override fun invoke(registrationResult: RegistrationResult) {
        // replaceAll empties the stack and leaves only the password step, so back navigation
        // cannot return to earlier steps. loginBy is taken from the form step's config.
        component.stackNavigation.replaceAll(
            PasswordConfig(
                loginBy = formConfig.loginBy,
                registrationResult = registrationResult
            )
        )
    }
}
