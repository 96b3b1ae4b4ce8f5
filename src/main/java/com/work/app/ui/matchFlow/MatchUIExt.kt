package com.work.app.ui.matchFlow

/**
 * Removes a trailing #1 or #2 marker and trims the result; blank strings are returned unchanged.
 */
fun String.stripMarkerSuffix(): String {
    var result = this
    if (isNotBlank()) {
        result = when {
            // replace() also drops any earlier "#1" in the string, not only the suffix.
            result.endsWith("#1") -> result.replace("#1", "").trim()
            result.endsWith("#2") -> result.replace("#2", "").trim()
            else -> result
        }
    }
    return result
}
