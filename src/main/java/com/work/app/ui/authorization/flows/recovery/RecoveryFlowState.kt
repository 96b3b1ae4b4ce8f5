/*
 * Immutable data class holding the recovery flow's phone, code-resend, message and birthday
 * values; copy() produces updated states.
 */
package com.work.app.ui.authorization.flows.recovery

data class RecoveryFlowState(
    val formattedPhoneNumber: String,
    val sendCodeFirstTime: Boolean,

    val isBirthdayAllowed: Boolean,
    val messageId: String?,

    val sendCodeTimeOut: String,
    val canSendCode: Boolean,

    val targetPhone: String,
    val birthday: String,
) {

    /**
     * An empty companion object still allows extension members to be declared on
     * RecoveryFlowState.Companion.
     */
    companion object
}
