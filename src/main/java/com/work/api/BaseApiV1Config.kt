/*
 * Holds the settings for a V1 API client as a serializable value, with hashCode and toString
 * written by hand instead of generated.
 */
package com.work.api

import java.io.Serializable

data class BaseApiV1Config(
    val url: String,
    val secret: String,
    val headers: Map<String, String>,
    val platform: String,
    val timeShift: Int,
    val xDeviceHeader: String?,
    val googleMetricsHeader: String?,
    val isChampComment2Allowed: Boolean
) : Serializable {

    // isDebug, emailSuffix and searchRegion are fixed values that still take part in hashCode and toString
    override fun hashCode(): Int {
        // Folds each value with the usual 31 multiplier; equals stays data-class generated over
        // the eight properties, and the fixed values are the same for every instance, so configs
        // that are equal get equal hashes.
        var result = url.hashCode()
        result = result * 31 + secret.hashCode()
        result = result * 31 + false.hashCode()
        result = result * 31 + headers.hashCode()
        result = result * 31 + platform.hashCode()
        result = result * 31 + timeShift.hashCode()
        result = result * 31 + "@example".hashCode()
        result = result * 31 + ".com".hashCode()
        // A null header adds 0, the same as a string whose hash is 0.
        result = result * 31 + (xDeviceHeader?.hashCode() ?: 0)
        result = result * 31 + (googleMetricsHeader?.hashCode() ?: 0)
        result = result * 31 + isChampComment2Allowed.hashCode()
        return result
    }

    /**
     * Lists the values in the same order hashCode folds them, with the fixed values written
     * inline.
     */
    override fun toString(): String =
        "BaseApiV1Config(url=$url, secret=$secret, isDebug=false, headers=$headers, platform=$platform, " +
            "timeShift=$timeShift, emailSuffix=@example, searchRegion=.com, xDeviceHeader=$xDeviceHeader, " +
            "googleMetricsHeader=$googleMetricsHeader, isChampComment2Allowed=$isChampComment2Allowed)"
}
