/*
 * Captcha variant that holds a single token; toString prints that token in full.
 */
package com.work.app.captcha

import kotlinx.serialization.Serializable

@Serializable
data class GoogleCaptcha(val token: String): Captcha() {

    override fun toString(): String = "Google captcha: token = $token"
}
