/*
 * Defines the sign-in flow contract. It adds emission of SignInFlowEvent to the base authorization
 * flow, and models each message sign-in screen as a child that wraps its component together with a
 * title string resource.
 */
package com.work.app.ui.authorization.flows.sign_in

import com.olimp.app.R
import com.work.app.ui.authorization.base.BaseAuthorizationFlowComponent
import com.work.app.ui.authorization.flows.sign_in.credentials.CredentialsSignInComponent
import com.work.app.ui.authorization.flows.sign_in.phone.PhoneMessageSignInComponent
import com.work.app.ui.authorization.flows.sign_in.verification.VerificationMessageSignInComponent
import com.work.app.ui.authorization.utils.EventFullComponent

interface SignInFlowComponent : BaseAuthorizationFlowComponent, EventFullComponent<SignInFlowEvent> {

    abstract class MessageSignInChild(val titleResId: Int) {
        class Credentials(val component: CredentialsSignInComponent) :
            MessageSignInChild(R.string.authorization)
        class Phone(val component: PhoneMessageSignInComponent) :
            MessageSignInChild(R.string.authorization_by_code)
        /**
         * Shares the by-code title with Phone, so both the phone entry step and the verification
         * step show the same heading.
         */
        class Verification(val component: VerificationMessageSignInComponent) :
            MessageSignInChild(R.string.authorization_by_code)
    }
}
