/*
 * Turns a list of raw info fragments into a MatchInfo. The fragments are joined into one text, and
 * a minute marker is pulled out of it; for live matches a score is pulled out as well. Whatever is
 * found is cut from the text by literal first-occurrence replacement. The rest goes through
 * spacing fixes, then leading and then trailing punctuation stripping, and "#1" or "#2" markers in
 * it set the ball owner.
 */
package com.work.api.mapper

import com.work.api.model.BallOwner
import com.work.api.model.MatchInfo
import java.util.regex.Pattern

internal object MatchInfoMapper {

    // Punctuation stripped from both ends of the info text: . , ! ? - =
    private val punctuationChars: List<Char> = listOf('.', ',', '!', '?', '-', '=')

    /**
     * Applied in list order, each entry once, so wide gaps go first: "a   , b" becomes "a, b",
     * whereas the short entries alone would leave "a , b".
     */
    private val spacingFixes: List<Pair<String, String>> = listOf(
        "   , " to ", ",
        "  , " to ", ",
        " , " to ", ",
        "   . " to ". ",
        "  . " to ". ",
        " . " to ". ",
        "   " to " ",
        "  " to " "
    )

    // Minute marker and score patterns
    private val minutePattern: Pattern =
        Pattern.compile("((?<!(:\\s?))((\\d+)?\\s?[+<>]))?\\s?\\d+[\"']")
    /**
     * A dotted pair such as "1.2:0.3"; digit runs may be empty, so the halves are checked for
     * blanks after splitting.
     */
    private val dottedScorePattern: Pattern = Pattern.compile("\\d*\\.\\d*:\\d*\\.\\d*")
    private val slashScorePattern: Pattern = Pattern.compile("\\d*/\\d*:\\d*/\\d*")
    /**
     * A plain score such as "2:1"; it can also match a bare ":".
     */
    private val scorePattern: Pattern = Pattern.compile("\\d*:\\d*")

    /**
     * Parses a list of raw info fragments into a [MatchInfo].
     *
     * Null/blank fragments are skipped; a fragment is joined with a single space when the text
     * so far ends with "." and with ". " otherwise. The minute and the score are extracted
     * and removed from the text, and the rest is cleaned up. Exceptions thrown inside these
     * steps are caught (via [runCatching]) and fall back to empty or unprocessed values.
     *
     * @param values raw info fragments from the response
     * @param isLiveMatch whether the score patterns (dotted, slash, then simple) should be tried
     */
    fun parseMatchInfo(
        values: List<String?>,
        isLiveMatch: Boolean,
    ): MatchInfo {
        // Each step trims the text so far, and the empty start does not end with ".", so ["1:0",
        // null, "Goal"] gives ". 1:0. Goal". The leading dot is removed later by
        // stripLeadingPunctuation.
        val source = values.fold("") { acc, item ->
            val clean = acc.trim()
            when {
                item.isNullOrBlank() -> clean
                clean.endsWith(".") -> "$clean $item"
                else -> "$clean. $item"
            }
        }

        if (source.isBlank()) {
            return MatchInfo("", null, "", BallOwner.UNKNOWN)
        }

        // Takes the first match of an optional "digits then +, < or >" prefix (not right after a
        // colon), then digits and a ' or " mark, e.g. "90+3'" or "45'". The surrounding space is
        // trimmed off.
        val minute = runCatching {
            val matcher = minutePattern.matcher(source)
            if (matcher.find()) {
                matcher.group(0)?.trim().orEmpty()
            } else ""
        }.getOrDefault("")

        // Each attempt runs only when the previous one gave null, and for non-live matches every
        // step passes null on. Only the first match of a pattern is read, and a blank side of the
        // colon makes that attempt null.
        val txtScore = run {
            // 1st attempt: dotted-score pattern
            val dotted = if (isLiveMatch) {
                runCatching {
                    val matcher = dottedScorePattern.matcher(source)
                    if (matcher.find()) {
                        val infoscore = matcher.group(0)?.trim()
                        val dot = infoscore?.split(":")
                        val score1 = dot?.getOrNull(0)?.trim()?.takeIf { it.isNotBlank() }
                        val score2 = dot?.getOrNull(1)?.trim()?.takeIf { it.isNotBlank() }
                        if (score1 != null && score2 != null) score1 to score2 else null
                    } else null
                }.getOrNull()
            } else null

            // 2nd attempt: slash-score pattern
            val slash = dotted ?: if (isLiveMatch) {
                runCatching {
                    val matcher = slashScorePattern.matcher(source)
                    if (matcher.find()) {
                        val infoscore = matcher.group(0)?.trim()
                        val dot = infoscore?.split(":")
                        val score1 = dot?.getOrNull(0)?.trim()?.takeIf { it.isNotBlank() }
                        val score2 = dot?.getOrNull(1)?.trim()?.takeIf { it.isNotBlank() }
                        if (score1 != null && score2 != null) score1 to score2 else null
                    } else null
                }.getOrNull()
            } else dotted

            // 3rd attempt: simple score pattern
            val simple = slash ?: if (isLiveMatch) {
                runCatching {
                    val matcher = scorePattern.matcher(source)
                    if (matcher.find()) {
                        val infoscore = matcher.group(0)?.trim()
                        val dot = infoscore?.split(":")
                        val score1 = dot?.getOrNull(0)?.trim()?.takeIf { it.isNotBlank() }
                        val score2 = dot?.getOrNull(1)?.trim()?.takeIf { it.isNotBlank() }
                        if (score1 != null && score2 != null) score1 to score2 else null
                    } else null
                }.getOrNull()
            } else slash

            simple
        }

        // The patterns contain no spaces, so this equals the matched text and can be cut from the
        // source below.
        val infoscore = if (txtScore != null) {
            val (s1, s2) = txtScore
            "$s1:$s2"
        } else ""

        // Example: live fragments ["45'", "1:0", "Free kick #1"] give ". 45'. 1:0. Free kick #1".
        // Cutting "45'" and "1:0" leaves ". . . Free kick #1", and the cleanup reduces that to
        // "Free kick #1".
        val info = source
            .let { if (minute.isNotBlank()) it.replaceFirst(minute, "") else it }
            .let { if (infoscore.isNotBlank()) it.replaceFirst(infoscore, "") else it }
            .let {
                if (it.isBlank()) ""
                else runCatching {
                    stripTrailingPunctuation(
                        stripLeadingPunctuation(
                            fixSpacing(it.trim())
                        )
                    )
                }.getOrElse { _ -> it.trim() }
            }

        // "#1" is checked first, so text with both markers gives TEAM1.
        val ballOwner = when {
            info.contains("#1") -> BallOwner.TEAM1
            info.contains("#2") -> BallOwner.TEAM2
            else -> BallOwner.UNKNOWN
        }

        // Only double quotes are removed, so 45" becomes 45 while 45' is kept.
        return MatchInfo(
            time = minute.replace("\"", ""),
            score = txtScore,
            comment = info,
            ballOwner = ballOwner
        )
    }

    private fun fixSpacing(value: String): String =
        spacingFixes.fold(value.trim()) { acc, (target, replacement) ->
            if (acc.isEmpty() || !acc.contains(target)) acc else acc.replace(target, replacement)
        }.trim()

    /**
     * Recursive: a last character found in punctuationChars is dropped and the trimmed rest is
     * checked again, so "Goal! -" becomes "Goal". With no match the trimmed text is returned.
     */
    private fun stripTrailingPunctuation(value: String): String {
        val normalized = value.trim()
        if (normalized.isEmpty()) return ""
        return punctuationChars.firstNotNullOfOrNull { punctuationChar ->
            if (normalized.isNotEmpty() && normalized.last() == punctuationChar)
                stripTrailingPunctuation(normalized.dropLast(1))
            else null
        } ?: normalized
    }

    /**
     * Mirror of stripTrailingPunctuation at the start: ". . Free kick" loses each dot and space,
     * giving "Free kick".
     */
    private fun stripLeadingPunctuation(value: String): String {
        val normalized = value.trim()
        if (normalized.isEmpty()) return ""
        return punctuationChars.firstNotNullOfOrNull { punctuationChar ->
            if (normalized.isNotEmpty() && normalized.first() == punctuationChar)
                stripLeadingPunctuation(normalized.drop(1))
            else null
        } ?: normalized
    }

}
