/*
 * Sealed set of video forms: native URL, web URL, or HTML with an optional base URL.
 */
package com.work.videosapi.model

import kotlinx.serialization.Serializable

@Serializable
sealed class MatchVideoUIFormat : java.io.Serializable {

    @Serializable
    data class NativeUrl(val url: String) : MatchVideoUIFormat()

    @Serializable
    data class WebUrl(val url: String) : MatchVideoUIFormat()

    @Serializable
    data class WebFrame(val html: String, val baseUrl: String?) : MatchVideoUIFormat()
}
