/*
 * Validates version settings, returning a CorrectData pair only when the URL is HTTPS, the auth
 * header is non-blank and the conditions pass.
 */
package com.work.app.remote.model

import android.webkit.URLUtil
import com.work.app.model.ACCheckParams
import com.work.app.model.AvailabilityCondition

data class VersionSettingsV2(
    val url: String?,
    val authHeader: String?,
    val conditions: AvailabilityCondition,
) {
    fun getCorrectData(params: ACCheckParams): CorrectData? {
        // Checks run cheapest first, so conditions.check is skipped whenever the URL or header
        // fails.
        if (url == null || !URLUtil.isHttpsUrl(url)) return null

        if (authHeader.isNullOrBlank()) return null

        val isAvailable = conditions.check(params)
        if (!isAvailable) return null

        return CorrectData(httpsUrl = url, authHeader = authHeader)
    }

    data class CorrectData(
        val httpsUrl: String,
        val authHeader: String,
    )
}
