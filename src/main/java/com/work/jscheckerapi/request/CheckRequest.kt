/*
 * JSON body for a check call, carrying the same five inputs as Params. Snake_case wire names map
 * onto camelCase properties, and uid and targetUrl may be null.
 */
package com.work.jscheckerapi.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CheckRequest(
    val uid: String?,
    @SerialName("bundle_id")
    val bundleId: String,
    val platform: String,
    @SerialName("target_url")
    val targetUrl: String?,
    @SerialName("target_section")
    val targetSection: String
)
