/*
 * One-shot signals from the code step. CodeEntered follows each accepted submission.
 */
package com.work.app.ui.authorization.flows.recovery.verification

sealed interface VerificationRecoveryEvent {
    data object CodeEntered : VerificationRecoveryEvent
}
