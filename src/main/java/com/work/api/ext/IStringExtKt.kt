/*
 * Converts nullable server strings to model values: odds text to a Coefficient, match type names
 * case-insensitively to MatchType, and a "home - away" title to two trimmed team names.
 */
package com.work.api.ext

import com.work.api.model.Coefficient
import com.work.api.model.MatchType
import java.math.BigDecimal

fun String?.toCoefficient(): Coefficient {
    // Null or unparsable text becomes zero, so "abc" yields the zero coefficient rather than
    // throwing.
    val bigDecimal = this?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    return bigDecimal.toCoefficient()
}

/**
 * Extension function for [String] to get [MatchType] object
 *
 * @receiver [String]
 * @return [MatchType] or null
 */
fun String?.toMatchType(): MatchType? = when (this?.uppercase()) {
    "LINE" -> MatchType.LINE
    "LIVE" -> MatchType.LIVE
    "RESULTS" -> MatchType.RESULTS
    else -> null
}

fun String?.splitTeams(): Pair<String, String> {
    if (this == null)
        return "" to ""

    val split = this.split(" - ".toRegex())
    if (split.size != 2)
        return "" to ""

    val firstTeamName = split[0].trim()
    val secondTeamName = split[1].trim()

    if (firstTeamName == "-" || secondTeamName == "-")
        return "" to ""

    return firstTeamName to secondTeamName
}
