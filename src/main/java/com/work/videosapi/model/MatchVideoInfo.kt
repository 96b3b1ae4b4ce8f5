/*
 * Represents a match video lookup as either Success, with request headers, a display format and
 * the provider, or Error, with a message, a numeric type and the match id; both work with Java and
 * kotlinx serialization.
 */
package com.work.videosapi.model

import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

sealed class MatchVideoInfo : JavaSerializable {
    @Serializable
    data class Success(
        val headers: Headers,
        val matchId: Long,
        val uiFormat: MatchVideoUIFormat,
        val provider: MatchVideoProvider,
    ) : MatchVideoInfo(), JavaSerializable {
        @Serializable
        data class Headers(
            val other: Map<String, String>,
            val userAgent: String?
        ) : JavaSerializable

        /**
         * For a WebFrame format this returns its HTML markup, not a URL.
         */
        fun getUrl(): String = when (uiFormat) {
            is MatchVideoUIFormat.WebFrame -> uiFormat.html
            is MatchVideoUIFormat.NativeUrl -> uiFormat.url
            is MatchVideoUIFormat.WebUrl -> uiFormat.url
        }
    }

    @Serializable
    data class Error(val text: String, val type: Int, val matchId: Long) : MatchVideoInfo(), JavaSerializable
}
