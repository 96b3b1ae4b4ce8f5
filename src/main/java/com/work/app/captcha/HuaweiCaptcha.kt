/*
 * Holds the app id and token from Huawei user detection and is serialisable both by
 * kotlinx.serialization and by Java serialisation; equality and hashing use both fields, and
 * toString prints the token in full.
 */
package com.work.app.captcha

import kotlinx.serialization.Serializable

@Serializable
class HuaweiCaptcha(
    val appId: String,
    val token: String,
) : Captcha(), java.io.Serializable {

    override fun toString(): String {
        return "Huawei captcha: app_id = $appId, token = $token"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HuaweiCaptcha) return false

        if (appId != other.appId) return false
        if (token != other.token) return false

        return true
    }

    override fun hashCode(): Int {
        var result = appId.hashCode()
        result = 31 * result + token.hashCode()
        return result
    }
}
