/*
 * Exposes PasswordSignUpState to the UI and accepts visibility-toggle and password-submit actions.
 */
package com.work.app.ui.authorization.flows.sign_up.password

import com.work.app.uiCoreCompose.decompose.StateFullComponent

interface PasswordSignUpComponent : StateFullComponent<PasswordSignUpState> {

    fun togglePasswordVisibility()

    fun applyPassword()
}
