/*
 * Outcomes of a birthday step; both cases keep the phone and the RecoveryBirthday, but only
 * NothingRequired has a message id, while CaptchaRequired has none.
 */
package com.work.api.model

sealed class RecoveryContinueViaBirthdayResult {
    data class NothingRequired(
        val phone: String,
        val birthday: RecoveryBirthday,
        val messageId: String,
    ) : RecoveryContinueViaBirthdayResult()

    data class CaptchaRequired(
        val phone: String,
        val birthday: RecoveryBirthday,
    ) : RecoveryContinueViaBirthdayResult()
}
