/*
 * Models page content in three forms: a URL with request headers, raw HTML, or a cache id, each
 * serializable by kotlinx and Java.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
sealed class WebContent : java.io.Serializable {

    @Serializable
    data class Url(
            val url: String,
            val headers: Map<String, String> = emptyMap()
    ) : WebContent()

    @Serializable data class Html(val html: String) : WebContent()

    @Serializable data class CachedHtml(val cacheId: String) : WebContent()
}
