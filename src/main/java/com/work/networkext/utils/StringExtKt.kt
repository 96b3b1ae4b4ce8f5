package com.work.networkext.utils

import com.work.networkext.exceptions.NoResponseFieldException
import java.net.URI

/**
 * Only "true" or "1", trimmed and case-insensitive, give true. Null, blank and anything else give
 * false.
 */
fun String?.toBooleanLenient(): Boolean {
    if (this == null) return false
    if (this.isBlank()) return false

    return when (this.trim().lowercase()) {
        "true", "1" -> true
        "false", "0" -> false
        else -> false
    }
}


/**
 * Returns a StringBuilder so callers can keep appending. Example: "+1 (555)" gives "1555".
 */
fun CharSequence.extractDigits(): StringBuilder {
    val builder = StringBuilder()

    for (char in this) {
        if (char.isDigit()) {
            builder.append(char)
        }
    }

    return builder
}

/**
 * Throws NoResponseFieldException for null or blank, otherwise returns the value.
 */
fun String?.checkResponseField(fieldName: String): String {
    if (this == null) {
        val error = NoResponseFieldException(fieldName)
        throw error
    }

    if (this.isBlank()) {
        val error = NoResponseFieldException(fieldName)
        throw error
    }
    return this
}

/**
 * Seconds to milliseconds: "12" gives 12000. Null or non-integer input such as "1.5" gives 0.
 */
fun String?.toMillis(): Long {
    return (this?.toLongOrNull() ?: 0L) * 1000
}

/**
 * Keeps digits and only the first '.' or ','. Signs and letters are dropped. With decimals 2,
 * "a1.2.3" gives "1.23". With decimals ≤ 0, the separator and everything after it go: "12.5" gives
 * "12".
 */
fun CharSequence.filterNumeric(decimals: Int): CharSequence {

    if (this.isBlank()) return ""

    val builder = StringBuilder()
    var notMoreDots = false
    var decimalsCount = 0

    this.forEach {
        if (decimals > 0) {
            when {
                it.isDigit() -> {
                    if (notMoreDots) {
                        if (decimalsCount < decimals) {
                            decimalsCount++
                            builder.append(it)
                        }
                    } else {
                        builder.append(it)
                    }
                }
                it == '.' || it == ',' -> {
                    if (!notMoreDots) {
                        builder.append(it)
                        notMoreDots = true
                    }
                }
            }
        } else {
            when {
                it.isDigit() -> {
                    if (!notMoreDots) builder.append(it)
                }
                it == '.' || it == ',' -> {
                    if (!notMoreDots) notMoreDots = true
                }
            }
        }
    }

    return builder
}

/**
 * Returns the original [String] if it is a valid, well-formed URL,
 * or `null` if it is null, blank, or malformed.
 *
 * Accepts absolute URLs with explicit schemes (e.g., "http://", "https://").
 *
 * Example:
 * ```
 * "https://google.com".toValidUrlOrNull() // returns "https://google.com"
 * "www.google.com".toValidUrlOrNull()     // returns null (no scheme)
 * "".toValidUrlOrNull()                   // returns null
 * ```
 *
 * @receiver A string that might contain a URL.
 * @return The URL string if it is valid; otherwise `null`.
 */
fun String?.toValidUrlOrNull(): String? {
    // The trimmed text is validated, but the untrimmed receiver is returned.
    if (this == null || this.isBlank()) return null

    return runCatching {
        // toURL throws for relative URIs or unknown schemes, which yields null.
        URI(this.trim()).toURL()
        this
    }.getOrNull()
}

private val urlRegex = "\\S+://\\S+".toRegex()


/**
 * Drops leading zeros but keeps one before a separator or at the end. "007" gives "7", "000" gives
 * "0", "00,5" gives "0,5".
 */
fun CharSequence.trimLeadingZeros(): CharSequence {
    if (this.isEmpty()) return ""

    var sequence = this
    while (sequence.isNotEmpty() && sequence.first() == '0') {
        // Stop if there is no second char
        val secondChar = sequence.getOrNull(1) ?: break

        // Stop if second char is comma or period
        if (secondChar == ',' || secondChar == '.') break

        // Cut the first zero
        sequence = sequence.drop(1)
        if (sequence.isEmpty()) break
    }

    return sequence
}
