/*
 * Turns match data from two sources into the main screen's Success, Loading or Error states.
 * toSuccessWithLinked and toSuccessFromTop both pass each match's stakes through buildMarketGroups
 * to get up to four outcome groups. They wrap those groups in TopMatch values and gather the
 * matches into TopChampionship lists inside Content.Matches. The linked path keeps championships
 * in groupBy order with a fixed limit of 5. The admin top path first rebuilds Sport, Championship,
 * Match and Stake values from the admin model, then orders championships and matches by weight.
 * Either path falls back to Success with null content when no championship comes out.
 */
package com.work.app.mainloading.mapper.impl

import com.work.adminapi.model.TopMatches
import com.work.api.ext.toCoefficient
import com.work.api.ext.toMatchStatus
import com.work.api.mapper.MatchAdditionalPropertiesWrapper
import com.work.api.mapper.MatchInfoMapper
import com.work.api.mapper.StakeMapper
import com.work.api.mapper.StakeNameMapper
import com.work.api.model.Championship
import com.work.api.model.Match
import com.work.api.model.MatchStatus
import com.work.api.model.MatchStatus.NORMAL
import com.work.api.model.MatchType
import com.work.api.model.MatchesWithLinked
import com.work.api.model.Sport
import com.work.api.model.Stake
import com.work.api.model.Team
import com.work.api.model.isLive
import com.work.app.mainloading.mapper.MainMatchesStateMapper
import com.work.app.mainloading.model.Main.Content
import com.work.app.mainloading.model.MainMatchesState.Error
import com.work.app.mainloading.model.MainMatchesState.Loading
import com.work.app.mainloading.model.MainMatchesState.Success
import com.work.app.mainloading.model.TopChampionship
import com.work.app.model.CHAMP_COMMENT_2_ALLOWED
import com.work.app.model.MainTitleUI
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.TopMatch
import com.work.app.model.TopMatch.DoubleChancesMG
import com.work.app.model.TopMatch.HandicapsMG
import com.work.app.model.TopMatch.MainMG
import com.work.app.model.TopMatch.TotalsMG
import com.work.app.model.hasDraw

import java.math.BigDecimal

/**
 * Holds no state, so one instance can serve any number of calls.
 */
class MainMatchesStateMapperImpl : MainMatchesStateMapper {

    /**
     * Result of buildMarketGroups; each group stays null when the stakes it needs are absent.
     */
    private data class MarketGroups(
        val mainMG: MainMG? = null,
        val totalsMG: TotalsMG? = null,
        val handicapsMG: HandicapsMG? = null,
        val doubleChancesMG: DoubleChancesMG? = null,
    )

    /**
     * Each group is found by the stake's technical name, uppercased so matching ignores case; find
     * takes the first matching stake when several share a name.
     */
    private fun buildMarketGroups(sport: Sport, stakes: List<Stake>): MarketGroups {
        /**
         * Empty input gives all four groups null without scanning.
         */
        if (stakes.isEmpty()) return MarketGroups()

        val pw1 = stakes.find { it.name.technicalValue.uppercase() == "П1" }
        val pDraw = stakes.find { it.name.technicalValue.uppercase() == "Х" }
        val pw2 = stakes.find { it.name.technicalValue.uppercase() == "П2" }
        /**
         * A Х stake sets hasDraw true even when П1 or П2 is missing. Without Х, at least one of П1
         * or П2 is needed, and other sports take sport.hasDraw. For sport 112, coefficients 2.2
         * and 2.0 give 0.4545 + 0.5 = 0.9545, so hasDraw is true; 1.9 and 2.1 give 0.526 + 0.476 =
         * 1.002, so it is false.
         */
        val mainMG = when {
            pDraw != null ->
                MainMG(hasDraw = true, outcome1 = pw1, outcomeX = pDraw, outcome2 = pw2)

            // For sport 112 the draw flag depends on the implied probabilities of both outcomes
            pw1 != null || pw2 != null ->
                MainMG(
                    hasDraw = (if (sport.id == 112) (pw1 != null && pw2 != null && ((1.0 / pw1.coefficient.value.toDouble()) + (1.0 / pw2.coefficient.value.toDouble())) <= 1.0) else sport.hasDraw),
                    outcome1 = pw1,
                    outcomeX = null,
                    outcome2 = pw2,
                )

            else -> null
        }

        // The first and the last total stakes form the totals pair
        val totEv = stakes.find { it.name.technicalValue.uppercase() == "ТОТ" }
        /**
         * With a single ТОТ stake, find and findLast return the same stake and the inequality
         * check drops the group; with three or more, only the first and last are used.
         */
        val totOd = stakes.findLast { it.name.technicalValue.uppercase() == "ТОТ" }
        val totalsMG = if (totEv != null && totOd != null && totEv != totOd) TotalsMG(outcome1 = totEv, outcome2 = totOd) else null

        val h1 = stakes.find { it.name.technicalValue.uppercase() == "Ф1" }
        val h2 = stakes.find { it.name.technicalValue.uppercase() == "Ф2" }
        /**
         * Ф1 and Ф2 must both be present; one alone gives no handicap group.
         */
        val handicapsMG = if (h1 != null && h2 != null) HandicapsMG(outcome1 = h1, outcome2 = h2) else null

        val dc1x = stakes.find { it.name.technicalValue.uppercase() == "1Х" }
        val dc12 = stakes.find { it.name.technicalValue.uppercase() == "12" }
        val dcx2 = stakes.find { it.name.technicalValue.uppercase() == "Х2" }
        /**
         * All three of 1Х, 12 and Х2 are required, or the double chance group is null.
         */
        val doubleChancesMG = if (dc1x != null && dc12 != null && dcx2 != null) DoubleChancesMG(
            outcome1X = dc1x,
            outcome12 = dc12,
            outcomeX2 = dcx2,
        ) else null

        return MarketGroups(
            mainMG = mainMG,
            totalsMG = totalsMG,
            handicapsMG = handicapsMG,
            doubleChancesMG = doubleChancesMG,
        )
    }

    /**
     * Success with null content is the empty result that toSuccessWithLinked falls back to.
     */
    override fun success() = Success(null)

    override fun loading() = Loading

    override fun toError(throwable: Throwable) = Error(throwable)

    /**
     * Championships keep the order in which groupBy first meets them, since nothing sorts them.
     * Grouping relies on Championship equality. groupBy only yields non-empty lists, so first()
     * always has a match to read the sport from.
     */
    override fun toSuccessWithLinked(
        sort: Int,
        title: MainTitleUI,
        matchesWithLinked: MatchesWithLinked,
    ) = matchesWithLinked.matches.groupBy { it.match.championship }
        .map { (championship, stakes) ->
            TopChampionship(
                championship.id,
                5,
                stakes.first().match.sport,
                stakes.map {
                    // Each match passes its own sport, so the sport 112 draw rule in
                    // buildMarketGroups is decided per match.
                    val marketGroups = buildMarketGroups(it.match.sport, it.stakes)
                    TopMatch(
                        it.match,
                        marketGroups.mainMG,
                        marketGroups.totalsMG,
                        marketGroups.handicapsMG,
                        it.allStakesCount,
                        marketGroups.doubleChancesMG,
                    )
                },
                championship,
            )
        }
        .takeIf { it.isNotEmpty() }
        ?.let { Content.Matches(it, false, sort, title) }
        ?.let(::Success) ?: success()

    /**
     * Each admin item becomes a Temp carrying its weight, championship id and page size, and the
     * Temps are then grouped and sorted into championships.
     */
    override fun toSuccessFromTop(topMatches: TopMatches): Success {
        val temp = topMatches.items.map { m ->
            val sport = Sport(
                id = m.sport.id,
                name = m.sport.name,
                iconUrl = null,
            )
            val championship = Championship(
                id = m.championship.id,
                name = m.championship.name,
                comment = "",
                matchesCount = null
            )
            val match = m.match.let {
                // Live matches convert their status with toMatchStatus; otherwise status 0 maps to
                // NORMAL and any other code to SUSPENDED.
                val mt = if (it.isLive) MatchType.LIVE else MatchType.LINE
                Match(
                    id = it.id,
                    date = it.date,
                    name = it.name,
                    type = mt,
                    sport = sport,
                    isTop = true,
                    team1 = Team(m.team1.id, m.team1.name),
                    team2 = Team(m.team2.id, m.team2.name),
                    status = if (mt.isLive()) it.status.toMatchStatus() else if (it.status == 0) NORMAL else MatchStatus.SUSPENDED,
                    matchInfo = MatchInfoMapper.parseMatchInfo(
                        values = with(m.comments) {
                            // The fourth value is champComment2 only when CHAMP_COMMENT_2_ALLOWED
                            // is set and champComment2 is not blank; otherwise it is champComment.
                            listOf(
                                scoreComment,
                                scoreComment2,
                                matchComment,
                                if (CHAMP_COMMENT_2_ALLOWED && champComment2.isNotBlank()) champComment2 else champComment
                            )
                        },
                        isLiveMatch = mt.isLive()
                    ),
                    championship = championship,
                    additionalProperties = MatchAdditionalPropertiesWrapper.buildProperties(
                        betRadarId = it.betRadarId,
                        onlySingleBet = it.isOnlySingleBets
                    )
                )
            }

            // A stake is dropped unless ruName is non-blank and its coefficient is above 1. A
            // value converting to 1.00 is discarded, while 1.01 is kept. Kept stakes are open for
            // betting only when the match status is NORMAL, so every stake of a suspended line
            // match is marked unavailable.
            val stakes = m.stakes.mapNotNull { s ->
                val status = match.status
                val coefficient = s.value.toCoefficient()
                if (s.ruName.isNotBlank() && coefficient.value > BigDecimal.ONE) {
                    Stake(
                        apid = s.apid,
                        name = with(s) { translatedName.takeIf { it.isNotBlank() } ?: ruName }.let {
                            // The display name prefers translatedName and falls back to ruName
                            // when that is blank, while ruName is always passed as the first
                            // argument.
                            StakeNameMapper.buildStakeName(s.ruName, it, s.totalSuffix, s.totalOrHandicapValue)
                        },
                        maxBet = null,
                        eventId = s.stakeId,
                        stakeId = "",
                        marketId = s.marketId,
                        marketData = StakeMapper.dropFirstSegment(s.apid),
                        additionalProperties = emptyMap(),
                        coefficient = coefficient,
                        marketGroupId = s.marketGroupId,
                        isAvailableBetting = status == NORMAL,
                    )
                } else {
                    null
                }
            }

            val marketGroups = buildMarketGroups(sport, stakes)
            // A missing pageSize becomes -1 as the limit.
            Temp(
                limit = m.pageSize ?: -1,
                weight = m.weight,
                champId = m.championship.id,
                topMatch = TopMatch(
                    match,
                    marketGroups.mainMG,
                    marketGroups.totalsMG,
                    marketGroups.handicapsMG,
                    m.allStakesCount,
                    marketGroups.doubleChancesMG,
                )
            )
        }

        // Championships are ordered by their highest item weight, descending. Champ A with weights
        // 5 and 2 and champ B with weight 7 give B then A, since 7 beats 5. sortedByDescending is
        // stable, so equal maxima keep first-seen order.
        val items = temp.groupBy { it.champId }
            .toList()
            .sortedByDescending { (_, ts) -> ts.maxOfOrNull { it.weight } ?: 0L }
            .fold(mutableListOf<TopChampionship>()) { acc, (id, items) ->
                if (items.isEmpty()) return@fold acc
                // Within a championship, higher weight comes first, ties go to the earlier date
                // and then the smaller id. The limit, sport and championship are then read from
                // the top-ranked item.
                acc += items.sortedWith(
                    compareByDescending<Temp> { it.weight }
                        .thenBy { it.topMatch.match.date }
                        .thenBy { it.topMatch.match.id }
                ).let {
                    TopChampionship(
                        id,
                        it.first().limit,
                        it.first().topMatch.match.sport,
                        it.map(Temp::topMatch),
                        it.first().topMatch.match.championship,
                    )
                }
                acc
            }

        // No championships gives Success with null content. Admin top matches carry no title: a hidden one, so no header.
        val content = items.takeIf { it.isNotEmpty() }?.let { Content.Matches(it, true, 0, MainTitleUI(null, EmptyTextWrapper, false)) }

        return Success(content)
    }

    /**
     * Carries each item from mapping to grouping: champId groups, weight orders, and limit feeds
     * the TopChampionship built from the first-ranked item.
     */
    private data class Temp(
        val limit: Int,
        val weight: Long,
        val champId: Long,
        val topMatch: TopMatch,
    )
}
