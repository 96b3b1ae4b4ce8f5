/*
 * Outcomes of a captcha step; both cases keep the phone and the CaptchaBundle, but only
 * NothingRequired adds a message id, while CaptchaRequired has none.
 */
package com.work.api.model

sealed class RecoveryContinueViaCaptchaResult {
    data class CaptchaRequired(
        val phone: String,
        val captcha: CaptchaBundle,
    ) : RecoveryContinueViaCaptchaResult()

    data class NothingRequired(
        val phone: String,
        val captcha: CaptchaBundle,
        val messageId: String,
    ) : RecoveryContinueViaCaptchaResult()
}
