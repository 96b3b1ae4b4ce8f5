/*
 * Carries two captcha settings that kotlinx.serialization reads from snake_case keys. It also
 * implements java.io.Serializable, and a shared companion instance has both fields set to empty
 * strings.
 */
package com.work.app.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AdditionalSecuritySettings(
    @SerialName("casino_captcha_url")
    val casinoCaptchaUrl: String,
    @SerialName("casino_captcha_api_key")
    val casinoCaptchaApiKey: String
) : java.io.Serializable {

    companion object {
        val default = AdditionalSecuritySettings(
            casinoCaptchaUrl = "",
            casinoCaptchaApiKey = ""
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdditionalSecuritySettings) return false

        if (casinoCaptchaUrl != other.casinoCaptchaUrl) return false
        if (casinoCaptchaApiKey != other.casinoCaptchaApiKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = casinoCaptchaUrl.hashCode()
        result = 31 * result + casinoCaptchaApiKey.hashCode()
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("AdditionalSecuritySettings(")
        sb.append("casinoCaptchaUrl=$casinoCaptchaUrl, ")
        sb.append("casinoCaptchaApiKey=$casinoCaptchaApiKey")
        sb.append(")")
        return sb.toString()
    }
}
