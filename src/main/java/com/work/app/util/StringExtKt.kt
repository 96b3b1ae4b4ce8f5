/*
 * String helpers for URL cleanup and checks, blank tests that treat non-breaking spaces as blank,
 * and placeholder text.
 */
package com.work.app.util

import android.webkit.URLUtil
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import java.net.URI

fun String?.normalizeUrl(): String? {
    if (this == null || this.isBlank()) return null
    return try {
        // normalize() drops "." and ".." path segments; a URI that fails to parse is returned
        // unchanged.
        URI(this).normalize().toASCIIString()
    } catch (e: Throwable) {
        this
    }
}
/**
 * Empty input counts as blank, since all() is true on no characters.
 */
fun CharSequence.isBlankOrWhitespace(): Boolean {
    return all {
        it.isWhitespace() || it == '\u00A0' || it == '\u2007' || it == '\u202F'
    }
}
fun String.isNotBlank(): Boolean = !isBlankOrWhitespace()

fun String?.isNetworkUrl(): Boolean {
    if (this == null || this.isBlank()) return false
    return URLUtil.isNetworkUrl(this)
}
fun Int.loremIpsum(): String {
    // A zero or negative count gives an empty string.
    return if (this > 0) LoremIpsum(this).values.joinToString(separator = " "){
        it.lowercase()
    } else ""
}
