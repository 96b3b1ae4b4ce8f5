/*
 * Decodes an error body that carries only a detail message.
 */
package com.work.videosapi.response

import kotlinx.serialization.Serializable

@Serializable
data class CheckVideoCapabilityErrorResponse(
    val detail: String,
)
