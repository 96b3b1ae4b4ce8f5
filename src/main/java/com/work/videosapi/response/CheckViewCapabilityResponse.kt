/*
 * Decodes a view-capability check reply into data and type strings and a numeric provider.
 */
package com.work.videosapi.response

import kotlinx.serialization.Serializable

@Serializable
data class CheckViewCapabilityResponse(
    val data: String,
    val type: String,
    val provider: Int,
)
