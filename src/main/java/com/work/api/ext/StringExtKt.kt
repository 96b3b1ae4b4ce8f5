/*
 * Cleans up nullable name strings and optional plus prefixes, and converts a seconds timestamp,
 * shifted back by a minute offset, to milliseconds.
 */
package com.work.api.ext

import kotlin.text.Regex

private val digitsRegex = Regex("[0-9]")

/**
 * Returns the trimmed text before the first underscore; a leading underscore instead gains
 * another, so "_a" becomes "__a".
 */
internal fun String?.substringBeforeUnderscore(): String =
    if (isNullOrBlank()) {
        ""
    } else if (startsWith("_")) {
        "_$this"
    } else if(contains("_")) {
        split("_")
            .getOrNull(0)
            ?.trim()
            .orEmpty()
    } else {
        this
    }

internal fun String?.sanitizeName(): String {
    if (isNullOrBlank() || this == "-")
        return ""

    if (startsWith("firstname", true))
        return ""

    if (endsWith("firstname", true))
        return ""

    if (startsWith("lastname", true))
        return ""

    if (endsWith("lastname", true))
        return ""

    return replace(digitsRegex, "")
}

internal fun String?.withPlusPrefix(ifEqualTo: String?): String {
    if (isNullOrBlank() || this == "-")
        return ""

    val newStr = "+$this"

    if (!ifEqualTo.isNullOrBlank() && newStr == ifEqualTo)
        return ""

    return newStr
}

internal fun toAdjustedMillis(timeDiffMinutes: Int, timestamp: String?): Long {
    val timestampSeconds = timestamp?.toLongOrNull() ?: 0L
    // For example, timestamp "3600" with offset 30 gives 1000 × (3600 − 1800) = 1800000; a null or
    // non-numeric timestamp counts as 0.
    return 1000L * (timestampSeconds - timeDiffMinutes * 60)
}
