/*
 * Stores URL entries under one id and turns the first enabled entry into a normalized API URL.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
data class CustomApiUrl(
    val id: String,
    val entries: List<Entry>
): java.io.Serializable {

    @Serializable
    data class Entry(
        val id: Long,
        val url: String,
        val isEnabled: Boolean
    ): java.io.Serializable

    val url: String? get() {
        // If the first enabled entry is invalid, the result is null; later enabled entries are not
        // tried.
        val activeEntry = entries.firstOrNull { it.isEnabled } ?: return null
        return if (CustomApiUrlHelper.isValid(activeEntry.url)) CustomApiUrlHelper.transformUrl(activeEntry.url.trim()) else null
    }
}
