/*
 * Converts match responses into MatchWithStakes values, ordered from highest to lowest response
 * order. The type string picks where team names, match info and status come from. Line and live
 * info goes through MatchInfoMapper, while results read a score from the results text.
 * Championships with a non-zero id are collected by name during mapping. A second pass then gives
 * zero-id matches the collected championship of the same name.
 */
package com.work.api.mapper

import com.work.api.ext.toCoefficient
import com.work.api.ext.toMatchStatus
import com.work.api.model.BallOwner
import com.work.api.model.Championship
import com.work.api.model.Defaults
import com.work.api.model.Match
import com.work.api.model.MatchInfo
import com.work.api.model.MatchStatus
import com.work.api.model.MatchType
import com.work.api.model.MatchWithStakes
import com.work.api.model.Sport
import com.work.api.model.Stake
import com.work.api.model.isLive
import com.work.api.model.togetherWith
import com.work.api.response.MatchItemResponse
import com.work.networkext.utils.toBooleanLenient
import com.work.networkext.utils.toMillis
import java.math.BigDecimal

internal fun List<MatchItemResponse>.toMatches(
    preferMatchInfoCcc: Boolean
): ArrayList<MatchWithStakes> {
    // Filled during the map and read in the final pass. It is keyed by name, so a later
    // championship with the same name overwrites an earlier one.
    val championships = HashMap<String, Championship>()
    // The returned list keeps this order, and responses with equal order keep their input order.
    val sortedMatches = this.sortedByDescending { it.order }
    val matchesWithStakes = sortedMatches.map { response ->
        val matchId = response.id ?: 0L
        // Compared case-insensitively; any other value, null included, means RESULTS.
        val matchType = when (response.matchType?.lowercase()) {
            "line" -> MatchType.LINE
            "live" -> MatchType.LIVE
            else -> MatchType.RESULTS
        }
        // For results, two names give "A - B" and one blank name gives the other alone.
        val (team1, team2, matchName) = when (matchType) {
            MatchType.LINE, MatchType.LIVE -> {
                Triple(
                    response.team1Name togetherWith response.team1Id,
                    response.team2Name togetherWith response.team2Id,
                    response.matchName.orEmpty()
                )
            }

            else -> {
                val team1 = response.resultsInfo?.team1Name togetherWith response.team1Id
                val team2 = response.resultsInfo?.team2Name togetherWith response.team2Id
                Triple(
                    team1,
                    team2,
                    when {
                        team1.name.isBlank() -> team2.name
                        team2.name.isBlank() -> team1.name
                        else -> "${team1.name} - ${team2.name}"
                    }
                )
            }
        }
        // rChampId wins over champId. If neither parses, the id is 0, which marks the championship
        // for lookup by name in the final pass.
        val championshipId = response.rChampId?.toLongOrNull()
            ?: response.champId?.toLongOrNull()
            ?: 0L
        val championship = Championship(
            id = championshipId,
            name = response.champName.orEmpty(),
            "",
            null
        )
        if (championship.id != 0L)
            championships[championship.name] = championship

        val matchInfo: MatchInfo = when (matchType) {
            MatchType.LINE, MatchType.LIVE -> {
                // A blank ccc falls back to cc, but a null ccc stays null and is skipped like any
                // null fragment.
                val ccc = if (preferMatchInfoCcc) {
                    response.ccc?.let { string -> if (string.isBlank()) response.cc else string }
                } else {
                    response.cc
                }
                // parseMatchInfo joins the fragments in this order, and the second argument
                // decides whether it searches for a score.
                MatchInfoMapper.parseMatchInfo(
                    listOf(response.sc, response.scd, response.mc, ccc),
                    matchType.isLive()
                )
            }

            else -> {
                val resultsInfoText = response.resultsInfo?.text
                // Only a main results entry yields info. The score is looked for first as a
                // space-bounded "x:y", then in brackets, so "2:1 (1:0)" gives 2 to 1 and "(1:0)"
                // alone gives 1 to 0.
                if (response.resultsInfo?.isMain.toBooleanLenient()) {
                    MatchInfo(
                        time = "",
                        score = resultsInfoText.addScoreToMatchInfo(patternWithSpaces)
                            ?: resultsInfoText.addScoreToMatchInfo(patternWithBrackets),
                        comment = "",
                        ballOwner = BallOwner.UNKNOWN
                    )
                } else {
                    Defaults.matchInfo
                }
            }
        }

        val additionalProperties = MatchAdditionalPropertiesWrapper.buildProperties(
            gridId = response.gridId,
            betRadarId = response.betRadarId,
            onlySingleBet = response.specVal.toBooleanLenient(),
            hasEventCenterUfc = response.hasEventCentreUFC.toBooleanLenient()
        )
        val match = Match(
            id = matchId,
            date = response.time.toMillis(),
            name = matchName,
            type = matchType,
            sport = Sport(
                id = response.sportId?.toIntOrNull() ?: 0,
                name = response.sportName.orEmpty(),
                null
            ),
            isTop = false,
            team1 = team1,
            team2 = team2,
            status = when (matchType) {
                // A line match is NORMAL only when matchStatus reads as true and is SUSPENDED
                // otherwise; results are always FINISHED.
                MatchType.LINE -> if (response.matchStatus.toBooleanLenient()) MatchStatus.NORMAL else MatchStatus.SUSPENDED
                MatchType.LIVE -> response.matchStatus?.toIntOrNull().toMatchStatus()
                else -> MatchStatus.FINISHED
            },
            matchInfo = matchInfo,
            championship = championship,
            additionalProperties = additionalProperties
        )
        // Only coefficients strictly above 1 are kept, so 1.00 drops the stake. Stakes sharing an
        // apid keep only the first, and a null list gives an empty one.
        val stakes = response.stakes?.mapNotNull { stake ->
            val coefficient = stake.value.toCoefficient()
            if (coefficient.value > BigDecimal.ONE) {
                val ruName = stake.ruName.orEmpty()
                // translatedName is used unless it is null or blank, in which case ruName is used.
                val name = StakeNameMapper.buildStakeName(
                    ruName = ruName,
                    rareName = stake.translatedName?.takeIf { it.isNotBlank() } ?: ruName,
                    totalSuffix = stake.totalSuffix.orEmpty(),
                    totalOrHandicapValue = stake.totalOrHandicapValue.orEmpty()
                )
                // eventId comes from the response's stakeId, while the Stake's own stakeId is left
                // empty. Betting is allowed only for NORMAL status, which for line matches depends
                // on matchStatus.
                Stake(
                    apid = stake.apid.orEmpty(),
                    name = name,
                    null,
                    eventId = stake.stakeId?.toLongOrNull() ?: 0L,
                    stakeId = "",
                    marketId = stake.marketId.orEmpty(),
                    marketData = StakeMapper.dropFirstSegment(stake.apid),
                    additionalProperties = emptyMap(),
                    coefficient = coefficient,
                    marketGroupId = stake.marketGroupId.orEmpty(),
                    isAvailableBetting = match.status == MatchStatus.NORMAL
                )
            } else null
        }?.distinctBy { it.apid } ?: listOf()
        // A positive allStakesCount wins; zero, negative, missing or non-numeric values fall back
        // to the kept stakes, e.g. "0" with three kept stakes gives 3.
        val allStakesSize = response.allStakesCount?.toIntOrNull()?.takeIf { it > 0 } ?: stakes.size
        MatchWithStakes(
            match = match,
            stakes = stakes,
            allStakesCount = allStakesSize
        )
    }
    // This runs after all responses are mapped, so the map is complete. Only zero-id championships
    // are replaced, and with no stored name the entry is returned unchanged.
    return matchesWithStakes.mapTo(ArrayList<MatchWithStakes>()) { withStake ->
        if (withStake.match.championship.id == 0L) {
            val championship = championships[withStake.match.championship.name]
                ?: return@mapTo withStake
            withStake.copy(match = withStake.match.copy(championship = championship))
        } else {
            withStake
        }
    }
}

/**
 * Pads the text with a space on each side so a space-bounded pattern can match at the very start
 * or end. Only the first match counts, brackets are removed before the blank check, and null,
 * blank or unmatched text gives null.
 */
private fun extractPair(text: String?, pattern: String): Pair<String, String>? {
    val result = pattern.toPattern()
    return text?.takeIf { it.isNotBlank() }
        ?.let { result.matcher(" $it ") }
        ?.takeIf { it.find() }
        ?.run {
            val dotted = group(0)
                ?.split(":")
            val score1 = dotted
                ?.getOrNull(0)
                ?.replace("(", "")
                ?.trim()
                ?.takeIf { it.isNotBlank() }
            val score2 = dotted
                ?.getOrNull(1)
                ?.replace(")", "")
                ?.trim()
                ?.takeIf { it.isNotBlank() }
            if (score1 != null && score2 != null) score1 to score2 else null
        }
}

/**
 * A score between whitespace, e.g. " 2:1 ".
 */
private val patternWithSpaces = "\\s\\d*:\\d*\\s"
/**
 * A score in round brackets, e.g. "(1:0)".
 */
private val patternWithBrackets = "\\(\\d*:\\d*\\)"

/**
 * Receiver form, so a nullable results text can call extractPair directly.
 */
private fun String?.addScoreToMatchInfo(pattern: String) =
    extractPair(this, pattern)
