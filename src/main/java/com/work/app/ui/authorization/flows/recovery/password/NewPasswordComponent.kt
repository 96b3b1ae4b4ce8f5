/*
 * Contract for the new-password step, exposing NewPasswordState and the two actions the UI calls.
 */
package com.work.app.ui.authorization.flows.recovery.password

import com.work.app.uiCoreCompose.decompose.StateFullComponent

interface NewPasswordComponent : StateFullComponent<NewPasswordState> {
    fun togglePasswordVisibility()
    fun applyPassword()
}
