/*
 * Null-tolerant helpers for reading request headers and for wrapping a string as URL content.
 */
package com.work.app.model

val WebContent?.headers: Map<String, String>
    get() {
        return when (this) {
            is WebContent.Url -> this.headers
            is WebContent.Html -> emptyMap()
            is WebContent.CachedHtml -> emptyMap()
            null -> emptyMap()
        }
    }

fun String?.toUrlWebContent(): WebContent.Url? {
    // Null yields null; any other string, even blank, becomes a Url with no headers.
    if (this == null) return null
    val url = this
    return WebContent.Url(url)
}
