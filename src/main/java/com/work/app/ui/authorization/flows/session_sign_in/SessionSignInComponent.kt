/*
 * Contract for the session sign-in screen: a state stream plus text-change and sign-in actions,
 * built on the shared authorization flow component.
 */
package com.work.app.ui.authorization.flows.session_sign_in

import com.work.app.ui.authorization.base.BaseAuthorizationFlowComponent
import com.work.app.uiCoreCompose.decompose.StateFullComponent

interface SessionSignInComponent : BaseAuthorizationFlowComponent,
    StateFullComponent<SessionSignInState> {
    fun onSessionChanged(session: String)
    fun onSignInClick()
}
