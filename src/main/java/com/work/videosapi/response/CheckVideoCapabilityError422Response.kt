/*
 * Decodes a 422 error body: a detail message plus nested parameters carrying an errorType string.
 */
package com.work.videosapi.response

import kotlinx.serialization.Serializable

@Serializable
data class CheckVideoCapabilityError422Response(
    val detail: String,
    val parameters: ErrorParameters
) {
    @Serializable
    data class ErrorParameters(
        val errorType: String
    )
}
