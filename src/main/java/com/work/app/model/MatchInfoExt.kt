/*
 * Formats text about a match. It appends a localized only-single-stakes note to a label when the
 * match has that flag, and renders a score pair as "a:b" or "a : b", giving an empty string when
 * no score is set.
 */
package com.work.app.model

import android.content.Context
import com.olimp.app.R
import com.work.api.model.Match
import com.work.api.model.MatchInfo
import com.work.app.other.resolveContextString

/**
 * A blank label becomes just the note; "Final" becomes "Final (note)". The context is passed to
 * resolveContextString and may be null.
 */
fun String.applyOnlySingleBets(
    match: Match,
    context: Context? = null,
): String {
    val onlySingleBets = match.isOnlySingleBets
    return if (onlySingleBets) {
        val onlySingleBetsName = R.string.only_single_stakes.resolveContextString(context)
        when {
            isBlank() -> onlySingleBetsName
            else -> "$this ($onlySingleBetsName)"
        }
    } else this
}

val MatchInfo.scoreAsString: String
    get() {
        return score?.let {
            "${it.first}:${it.second}"
        }.orEmpty()
    }

val MatchInfo.scoreAsString2: String
    get() {
        return score?.let {
            "${it.first} : ${it.second}"
        }.orEmpty()
    }
