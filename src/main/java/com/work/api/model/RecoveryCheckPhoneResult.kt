/*
 * Closed set of outcomes for checking a phone; every case keeps the phone, and only
 * NothingRequired also carries a message id.
 */
package com.work.api.model

sealed class RecoveryCheckPhoneResult {
    data class CaptchaRequired(
        val phone: String,
    ) : RecoveryCheckPhoneResult()

    data class BirthdayRequired(
        val phone: String,
    ) : RecoveryCheckPhoneResult()

    data class NothingRequired(
        val phone: String,
        val messageId: String,
    ) : RecoveryCheckPhoneResult()
}
