/*
 * Flattens sport responses into live matches with their stakes, and collects the ids of matches
 * that other matches name as their base. Each response supplies the sport and championship data
 * shared by its matches. Each emitted match gets filtered and de-duplicated stakes and is added in
 * input order. Matches that name a base match themselves are not emitted; they only make their
 * base count as linked.
 */
package com.work.api.mapper

import com.work.api.ext.toAdjustedMillis
import com.work.api.ext.toCoefficient
import com.work.api.ext.toMatchStatus
import com.work.api.model.Championship
import com.work.api.model.Match
import com.work.api.model.MatchStatus
import com.work.api.model.MatchType
import com.work.api.model.MatchWithStakes
import com.work.api.model.MatchesWithLinked
import com.work.api.model.Sport
import com.work.api.model.Stake
import com.work.api.model.togetherWith
import com.work.api.response.MatchesBySportResponse
import com.work.networkext.utils.toBooleanLenient
import java.math.BigDecimal

fun List<MatchesBySportResponse>.toMatchesWithLinked(
    requestSportId: Int?,
    timeShift: Int,
    preferCcc: Boolean,
): MatchesWithLinked {
    val all = mutableListOf<MatchWithStakes>()
    val linkedIds = HashSet<Long>()

    // Matches with a null or zero id are skipped entirely.
    this.forEach { resp ->
        resp.matches.orEmpty().forEach { m ->
            val matchId = m.id?.takeIf { it != 0L } ?: return@forEach
            val baseId = m.baseMatchId ?: 0L

            // A match with a non-zero baseMatchId is a child of another match and is not emitted.
            if (baseId != 0L) return@forEach

            // The sport id prefers the response's own value, then requestSportId, then 0.
            val sport = Sport(
                id = (resp.sportId ?: requestSportId ?: 0),
                name = resp.sportName.orEmpty(),
                iconUrl = null
            )

            val champ = Championship(
                id = (resp.id?.toLongOrNull() ?: 0L),
                name = resp.champName.orEmpty(),
                comment = "",
                matchesCount = null,
            )
            // A parseable rChampId replaces the championship id. Otherwise resp.id is used, or 0
            // when resp.id is not numeric.
            val rChampId = m.rChampId?.toLongOrNull()
            // Every match built here is typed LIVE and parsed as live, and team ids are always
            // attached.
            val matchCore = Match(
                id = m.id ?: 0L,
                date = toAdjustedMillis(timeShift, m.time),
                name = m.name.orEmpty(),
                type = MatchType.LIVE,
                sport = sport,
                isTop = false,
                team1 = m.team1Name.togetherWith(m.team1Id),
                team2 = m.team2Name.togetherWith(m.team2Id),
                status = m.matchStatus?.toIntOrNull().toMatchStatus(),
                matchInfo = MatchInfoMapper.parseMatchInfo(
                    listOf(
                        m.sc,
                        m.scd,
                        m.mc,
                        if (preferCcc) {
                            // A blank ccc falls back to cc, but a null ccc stays null.
                            m.ccc?.ifBlank { m.cc }
                        } else {
                            m.cc
                        }
                    ),
                    true
                ),
                championship = if (rChampId != null) champ.copy(id = rChampId) else champ,
                additionalProperties = MatchAdditionalPropertiesWrapper.buildProperties(
                    gridId = m.gridId,
                    betRadarId = m.betRadarId,
                    onlySingleBet = m.specVal.toBooleanLenient(),
                    hasEventCenterUfc = m.hasEventCentreUFC.toBooleanLenient()
                )
            )

            // Stakes with a coefficient value not above 1 are dropped. Among the remaining stakes,
            // only the first one for each apid is kept.
            val stakes = m.stakes.orEmpty()
                .mapNotNull { st ->
                    val coef = st.value.toCoefficient()
                    if (coef.value > BigDecimal.ONE) {
                        // A missing or blank translated name falls back to ruName, not to a full
                        // translated name as in the single-match mapper.
                        val fallbackTranslatedName = st.ruName.orEmpty()
                        val resolvedTranslatedName = st.translatedName
                            ?.takeIf { it.isNotBlank() }
                            ?: fallbackTranslatedName
                        Stake(
                            apid = st.apid.orEmpty(),
                            name = StakeNameMapper.buildStakeName(
                                ruName = st.ruName.orEmpty(),
                                rareName = resolvedTranslatedName,
                                totalSuffix = st.totalSuffix.orEmpty(),
                                totalOrHandicapValue = st.totalOrHandicapValue.orEmpty()
                            ),
                            maxBet = null,
                            eventId = st.stakeId?.toLongOrNull() ?: 0L,
                            stakeId = "",
                            marketId = st.marketId.orEmpty(),
                            marketData = StakeMapper.dropFirstSegment(st.apid),
                            additionalProperties = emptyMap(),
                            coefficient = coef,
                            marketGroupId = st.marketGroupId.orEmpty(),
                            isAvailableBetting = (matchCore.status == MatchStatus.NORMAL)
                        )
                    } else null
                }
                .distinctBy { it.apid }

            // The server's stake count is used only when it is a positive number; otherwise the
            // count of kept stakes is used. For example, a missing count with 3 stakes left after
            // filtering gives 3.
            val withStakes = MatchWithStakes(
                match = matchCore,
                stakes = stakes,
                allStakesCount = m.allStakesCount?.toIntOrNull()?.takeIf { it > 0 } ?: stakes.size
            )
            // a match is linked when other matches reference it as their base match
            val totalLinked = this.sumOf { resp ->
                resp.matches.orEmpty()
                    .count { it.baseMatchId == matchId }
            }
            // The count scans every match in every response, so a base match is marked even when
            // its children sit in another sport response. It is marked even though those children
            // were skipped above.
            if (totalLinked > 0) {
                linkedIds.add(matchId)
            }
            // The match is added whether or not any stakes remain.
            all.add(withStakes)
        }
    }

    // linkedIds only ever contains ids of matches that were emitted.
    return MatchesWithLinked(all, linkedIds)
}
