/*
 * Keeps the Google reCAPTCHA v3 site key and base URL, and hands them out together only when the
 * URL passes isNetworkUrl.
 */
package com.work.app.remote.model

import com.work.app.util.isNetworkUrl

data class GoogleCaptchaV3Settings(
    val siteKey: String,
    val baseUrl: String,
) {
    /**
     * Returns (baseUrl, siteKey) in that order; null means the URL check failed.
     */
    fun getUrlWithKey(): Pair<String, String>? {
        if (!baseUrl.isNetworkUrl()) return null
        return baseUrl to siteKey
    }

    companion object {
        val default = GoogleCaptchaV3Settings(
            siteKey = "",
            baseUrl = "",
        )
    }
}
