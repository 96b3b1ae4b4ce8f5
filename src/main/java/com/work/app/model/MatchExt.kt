/*
 * Extension helpers on Match read flags and ids from its additional properties. They decide
 * whether a match falls inside a time window or has started, and check it against BetRadar id
 * maps. They also convert a match into chains, results, stake wrappers and video-check records.
 * None of them alter the receiver; addProperty returns a copy with a new property map.
 */
package com.work.app.model

import com.work.api.ext.getBetRadarId
import com.work.api.model.AdditionalProperty
import com.work.api.model.BallOwner
import com.work.api.model.Match
import com.work.api.model.MatchResult
import com.work.api.model.MatchType
import com.work.api.model.MatchWithStakes
import com.work.api.model.getBooleanAdditionalProperty
import com.work.api.model.getLongAdditionalProperty
import kotlin.Pair
import java.util.HashMap

/**
 * A match counts as outright when either team name is blank.
 */
val Match.isOutright: Boolean
    get() = team1.name.isBlank() || team2.name.isBlank()

fun Match.addProperty(
    pair: Pair<String, AdditionalProperty>
): Match {
    // The properties go into a new HashMap, so the original match's map is untouched; an existing
    // key is overwritten.
    return copy(
        additionalProperties = HashMap(additionalProperties)
            .apply {
                put(pair.first, pair.second)
            }
    )
}

/**
 * Live matches always pass, results never do, and line matches pass only when their start date
 * lies between now and now plus the filter's offset.
 */
fun Match.applyTimeFilter(timeFilter: TimeFilter): Boolean {
    return when (type) {
        MatchType.LIVE -> true
        MatchType.RESULTS -> false
        MatchType.LINE -> {
            val timeFilterOffsetHours = timeFilter.calculateOffsetHours()
            // An offset of zero means no upper limit, so every line match passes.
            if (timeFilterOffsetHours == 0) true
            else {
                // For example, 3 hours gives 10,800,000 ms: a match starting in 2 hours passes,
                // while one starting in 4 hours or already in the past fails.
                val offsetMillis = timeFilterOffsetHours * 3600000L
                val currentTimeMillis = System.currentTimeMillis()
                currentTimeMillis <= date && date <= currentTimeMillis + offsetMillis
            }
        }
    }
}

val Match.hasEventCenterUFC: Boolean
    get() = getBooleanAdditionalProperty("has_event_center_ufc") == true

/**
 * A BetRadar id of 0 counts as no id. Unlike canSubscribe, a key mapped to a null value does not
 * count here.
 */
fun Match.hasTimeline(ids: Map<Long, BetRadarId>): Boolean {
    if (ids.isEmpty()) return false
    val betRadarId = this.getBetRadarId()
    if (betRadarId == 0L) return false
    return ids[betRadarId] != null
}

fun Match.canSubscribe(ids: Map<Long, BetRadarId>): Boolean {
    if (ids.isEmpty()) return false
    val betRadarId = this.getBetRadarId()
    if (betRadarId == 0L) return false
    return ids.containsKey(betRadarId)
}

val Match.gridId: Long?
    get() = getLongAdditionalProperty("grid_id")

val Match.isUncheckedMatchType: Boolean
    get() = getBooleanAdditionalProperty("is_unchecked_match_type") == true

val Match.isOnlySingleBets: Boolean
    get() = getBooleanAdditionalProperty("only_single_bet") == true

val Match.nameOrChampName: String
    get() = name.ifBlank { championship.name }

/**
 * A live match counts as started once the clock passes its date. Before that, any sign of play
 * counts: a known ball owner, a set time or a non-zero score. Results always count as started and
 * line matches never do.
 */
fun Match.wasStarted(): Boolean {
    return when (type) {
        MatchType.LIVE -> {
            when {
                System.currentTimeMillis() > date -> true
                else -> {
                    fun checkVars(vars: List<String?>): String? {
                        return vars.firstOrNull { !it.isNullOrBlank() }
                    }
                    fun String?.removeZero(): String? {
                        if (this == "0" || this == "0'" || this == "0\"") {
                            return null
                        }
                        return this
                    }
                    // A time of "0'" becomes null and gives no time, while "12'" counts.
                    val matchHasTime = !checkVars(
                        listOf(matchInfo.time).map { it.removeZero() }
                    ).isNullOrBlank()
                    // A score counts only if both sides are set and neither is "0" or "-"
                    val matchHasScore = matchInfo.score?.let { pair ->
                        pair.first != "" && pair.second != "" &&
                            pair.first != "0" && pair.second != "0" &&
                            pair.first != "-" && pair.second != "-"
                    } ?: false
                    val matchHasBallHolder = matchInfo.ballOwner != BallOwner.UNKNOWN
                    matchHasBallHolder || matchHasTime || matchHasScore
                }
            }
        }
        MatchType.RESULTS -> true
        MatchType.LINE -> false
    }
}

fun Match.toMatchResult(): MatchResult {
    return MatchResult(match = this, entries = listOf())
}

/**
 * Keeps the first match for each id in input order, so ids [5, 7, 5] give items 5 and 7. Each
 * match is checked against every item kept so far, and a null list gives an empty chain.
 */
fun List<Match>?.toMatchChain(): MatchChain {
    val items = mutableListOf<MatchChain.Item>()
    this?.onEach {
        val firstOrNull = items.find { item: MatchChain.Item -> item.matchId == it.id }
        if (firstOrNull == null) {
            items.add(MatchChain.Item(it))
        }
    }
    return MatchChain(items)
}

/**
 * Wraps the match with no stakes and a count of zero.
 */
fun Match.toMatchWithStakes(): MatchWithStakes {
    return MatchWithStakes(
        match = this,
        stakes = listOf(),
        allStakesCount = 0,
    )
}

/**
 * Copies only the id, sport id, date and type.
 */
fun Match.toMatchVideoIdCheck(): MatchVideoIdCheck {
    return MatchVideoIdCheck(
        matchId = this.id,
        sportId = this.sport.id,
        matchDate = this.date,
        matchType = this.type
    )
}
