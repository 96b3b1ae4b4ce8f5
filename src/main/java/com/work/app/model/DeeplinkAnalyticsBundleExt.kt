/*
 * Converts an optional bundle into analytics parameters; null gives an empty map, and a blank web
 * view URL becomes a null from_url.
 */
package com.work.app.model

import java.io.Serializable
import kotlin.collections.emptyMap
import kotlin.collections.mapOf

fun DeeplinkAnalyticsBundle?.formParameters(): Map<String, Serializable?> {
    if (this == null) {
        return emptyMap()
    }
    val fromUrl = this.currentWebViewUrl?.takeIf { it.isNotBlank() }
    val fromType = this.source.name.lowercase()
    return mapOf(
        "from_url" to fromUrl,
        "from_type" to fromType
    )
}
