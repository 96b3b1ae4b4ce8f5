/*
 * Finds the first result item whose text matches a regex supplied by the caller, and returns the
 * two sides of that score as strings, or null if no item yields one.
 */
package com.work.api.mapper

import com.work.api.response.MatchResultItemResponse

import java.util.regex.Pattern

fun List<MatchResultItemResponse>.parseScorePair(pattern: String): Pair<String, String>? {
    val regexPattern = Pattern.compile(pattern)

    for (item in this) {
        val text = item.text
        if (text?.isBlank() == false) {
            // The text is padded with one space at each end, and the whole match (group 0) is
            // split at colons.
            val matcher = regexPattern.matcher(" ${item.text} ")
            if (matcher.find()) {
                val matchedGroup = matcher.group(0)
                val parts = matchedGroup?.split(":")

                val firstPart = parts?.getOrNull(0)
                    ?.replace("(", "")
                    ?.trim()
                    ?.takeIf { it.isNotBlank() }

                val secondPart = parts?.getOrNull(1)
                    ?.replace(")", "")
                    ?.trim()
                    ?.takeIf { it.isNotBlank() }

                // For example, a match of "(3:2)" splits into "(3" and "2)", the brackets are
                // removed, and the result is 3 to 2. If either side is blank, the next item is
                // tried.
                if (firstPart != null && secondPart != null) {
                    return firstPart to secondPart
                }
            }
        }
    }
    return null
}
