/*
 * Declares the contract for the sign-up flow: a flow component that also emits SignUpFlowEvent
 * values, plus SignUpFlowChild wrappers pairing each step's component with the string resource
 * used as its title.
 */
package com.work.app.ui.authorization.flows.sign_up

import com.olimp.app.R
import com.work.app.ui.authorization.base.BaseAuthorizationFlowComponent
import com.work.app.ui.authorization.flows.sign_up.form.FormSignUpComponent
import com.work.app.ui.authorization.flows.sign_up.password.PasswordSignUpComponent
import com.work.app.ui.authorization.flows.sign_up.phone.RealPhoneSignUpComponent
import com.work.app.ui.authorization.flows.sign_up.verification.VerificationSignUpComponent
import com.work.app.ui.authorization.utils.EventFullComponent

interface SignUpFlowComponent :
    BaseAuthorizationFlowComponent,
    EventFullComponent<SignUpFlowEvent> {

    /**
     * titleRes holds an R.string id fixed by each subclass; the class is abstract rather than
     * sealed, so subclasses beyond these four may exist.
     */
    abstract class SignUpFlowChild(
        val titleRes: Int
    ) {
        class Phone(val component: RealPhoneSignUpComponent) : SignUpFlowChild(R.string.registration)
        class Verification(val component: VerificationSignUpComponent) : SignUpFlowChild(R.string.registration)
        class Form(val component: FormSignUpComponent) : SignUpFlowChild(R.string.registration)
        /**
         * Password is the only nested child titled with setting_password; the other three share
         * registration.
         */
        class Password(val component: PasswordSignUpComponent) :
            SignUpFlowChild(R.string.setting_password)
    }
}
