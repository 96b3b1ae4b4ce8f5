/*
 * Serializable report body naming the app by bundle_id and platform, the target section, an
 * optional target URL and user id, and related entries.
 */
package com.work.jscheckerapi.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ReportRequest(
    val uid: String?,
    val related: List<Related>,
    @SerialName("bundle_id") val bundleId: String,
    val platform: String,
    @SerialName("target_url") val targetUrl: String?,
    @SerialName("target_section") val targetSection: String
) {
    /**
     * Each related entry pairs a uri with a Long timestamp that is serialized under the short JSON
     * key t.
     */
    @Serializable
    data class Related(
        val uri: String,
        @SerialName("t") val timestamp: Long
    )
}
