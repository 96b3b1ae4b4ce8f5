/*
 * Captcha variant that pairs a token with the site key it was issued for.
 */
package com.work.app.captcha

import kotlinx.serialization.Serializable

@Serializable
data class GoogleCaptchaV3(
    val token: String,
    val siteKey: String
): Captcha() {
    /**
     * Puts each label and value on its own line, with the token and site key unmasked.
     */
    override fun toString(): String = "Google captcha V3:\n" +
            "Token: \n" + token +
            "\nSite key:\n" + siteKey
}
