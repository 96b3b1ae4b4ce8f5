/*
 * One-shot events from verification, where CodeEntered follows each code that passes validation.
 */
package com.work.app.ui.authorization.flows.sign_up.verification

sealed interface VerificationSignUpEvent {
    data object CodeEntered : VerificationSignUpEvent
}
