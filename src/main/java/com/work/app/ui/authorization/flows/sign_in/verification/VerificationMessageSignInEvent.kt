/*
 * One-off signals from the code screen; CodeEntered follows a code that passed the local checks.
 */
package com.work.app.ui.authorization.flows.sign_in.verification

sealed interface VerificationMessageSignInEvent {
    data object CodeEntered : VerificationMessageSignInEvent
}
