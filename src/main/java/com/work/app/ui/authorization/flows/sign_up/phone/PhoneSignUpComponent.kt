/*
 * Declares the phone sign-up component's three actions over state typed by
 * PhoneSignUpComponentState.
 */
package com.work.app.ui.authorization.flows.sign_up.phone

import com.work.app.uiCoreCompose.decompose.StateFullComponent

interface PhoneSignUpComponent : StateFullComponent<PhoneSignUpComponentState> {

    fun toggleBottomSheet()

    fun onSignInClicked()

    fun clearPhone()
}
