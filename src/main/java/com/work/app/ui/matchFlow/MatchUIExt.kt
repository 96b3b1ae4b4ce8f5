package com.work.app.ui.matchFlow

/**
 * Removes a trailing #1 or #2 marker and trims the result; blank strings are returned unchanged.
 */
fun String.stripMarkerSuffix(): String {
    var result = this
    if (isNotBlank()) {
        result = when {
            // removeSuffix() drops only the trailing marker, leaving any earlier one in place.
            result.endsWith("#1") -> result.removeSuffix("#1").trim()
            result.endsWith("#2") -> result.removeSuffix("#2").trim()
            else -> result
        }
    }
    return result
}
