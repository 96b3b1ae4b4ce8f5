/*
 * Converts one match response into domain objects. toMatch builds the Match with its status,
 * parsed info, championship and extra properties, while toCategoriesWithStakes turns the
 * response's categories into categories with their stakes. toCategoriesWithStakes takes a
 * MatchStatus, such as the one toMatch works out, and marks each kept stake as open for betting
 * only when that status is NORMAL. Missing or non-numeric text fields become empty strings or zero
 * ids rather than causing a failure.
 */
package com.work.api.mapper

import com.work.api.ext.toAdjustedMillis
import com.work.api.ext.toCoefficient
import com.work.api.ext.toMatchStatus
import com.work.api.model.BallOwner
import com.work.api.model.Category
import com.work.api.model.CategoryWithStakes
import com.work.api.model.Championship
import com.work.api.model.Match
import com.work.api.model.MatchStatus
import com.work.api.model.MatchType
import com.work.api.model.Sport
import com.work.api.model.Stake
import com.work.api.model.StakeName
import com.work.api.model.isLive
import com.work.api.model.togetherWith
import com.work.api.response.MatchResponse
import com.work.networkext.utils.toBooleanLenient
import java.math.BigDecimal

/**
 * Each category in the response becomes one CategoryWithStakes, in input order. A null categories
 * list gives an empty result. A category whose stakes are all filtered out is still kept, with an
 * empty stake list and an id of 0 when categoryId is not numeric.
 */
fun MatchResponse.toCategoriesWithStakes(matchStatus: MatchStatus): List<CategoryWithStakes> {
    return categories.orEmpty().map { cat ->
        CategoryWithStakes(
            stakes = cat.stakes
                .orEmpty()
                .mapNotNull { st ->
                    val coef = st.value.toCoefficient()
                    // Stakes whose coefficient value is not above 1 are dropped: exactly 1 is
                    // excluded, while 1.01 is kept.
                    if (coef.value > BigDecimal.ONE) {
                        // The short name falls back to the full translated name when
                        // translatedName is null or blank, so shortValue can equal value.
                        val resolvedTranslatedName = st.translatedName
                            ?.takeIf { it.isNotBlank() }
                            ?: st.fullTranslatedName.orEmpty()
                        // eventId is parsed from stakeId and becomes 0 when stakeId is missing or
                        // not a number. The stakeId field itself is always left empty, and
                        // marketData is derived from apid by StakeMapper.dropFirstSegment.
                        Stake(
                            apid = st.apid.orEmpty(),
                            name = StakeName(
                                value = st.fullTranslatedName.orEmpty(),
                                shortValue = resolvedTranslatedName,
                                categoryName = cat.categoryName.orEmpty(),
                                technicalValue = st.ruName.orEmpty(),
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
                            isAvailableBetting = matchStatus == MatchStatus.NORMAL,
                        )
                    } else null
                },
            category = Category(
                id = cat.categoryId?.toIntOrNull() ?: 0,
                name = cat.categoryName.orEmpty(),
                serverId = cat.serverId?.toIntOrNull() ?: 0
            )
        )
    }
}

/**
 * Team ids are attached only when includeTeamIds is true, and preferCcc decides which score field
 * is passed into match info parsing.
 */
fun MatchResponse.toMatch(
    sport: Sport,
    sportId: Long,
    timeShift: Int,
    mType: MatchType,
    linkedMatchId: Long?,
    includeTeamIds: Boolean,
    preferCcc: Boolean,
): Match {
    // The raw match time is shifted by timeShift through toAdjustedMillis before it becomes the
    // match date.
    val adjustedTime = toAdjustedMillis(timeShift, matchTime)

    // Live matches map a numeric live status code, and a missing or non-numeric code reaches
    // toMatchStatus as null. Other match types only tell NORMAL apart from SUSPENDED.
    val status = if (mType.isLive()) {
        liveMatchStatus?.toIntOrNull().toMatchStatus()
    } else {
        // Any line status that toBooleanLenient does not report as true makes the match SUSPENDED.
        if (lineMatchStatus.toBooleanLenient()) {
            MatchStatus.NORMAL
        } else {
            MatchStatus.SUSPENDED
        }
    }

    // info ghép từ sc/scd/mc/cc
    val info = MatchInfoMapper.parseMatchInfo(
        listOf(
            sc,
            scd,
            mc,
            if (preferCcc) {
                // ccc is used unless it is blank, in which case cc replaces it. A null ccc stays
                // null, and cc is not used in that case.
                ccc?.ifBlank { cc }
            } else {
                cc
            }
        ),
        mType.isLive()
    ).copy(
        ballOwner = when {
            // The ball side is compared without regard to case: L or l gives TEAM1, R or r gives
            // TEAM2, and anything else, null included, gives UNKNOWN.
            ball.equals("L", ignoreCase = true) -> BallOwner.TEAM1
            ball.equals("R", ignoreCase = true) -> BallOwner.TEAM2
            else -> BallOwner.UNKNOWN
        }
    )

    // The championship id is 0 when champId is missing or not numeric. The comment and the match
    // count are not filled from this response.
    val championship = Championship(
        id = champId?.toLongOrNull() ?: 0L,
        name = champName.orEmpty(),
        comment = "",
        matchesCount = null
    )

    // isTop is always false here. A betRadarId that is not numeric becomes null, and linkedMatchId
    // is passed on as the base match id.
    return Match(
        id = sportId,
        date = adjustedTime,
        name = matchName.orEmpty(),
        type = mType,
        sport = sport,
        isTop = false,
        team1 = team1Name.togetherWith(
            team1Id.takeIf { includeTeamIds }
        ),
        team2 = team2Name.togetherWith(
            team2Id.takeIf { includeTeamIds }
        ),
        status = status,
        matchInfo = info,
        championship = championship,
        additionalProperties = MatchAdditionalPropertiesWrapper.buildProperties(
            gridId = gridId,
            betRadarId = betRadarId?.toLongOrNull(),
            baseMatchId = linkedMatchId,
            onlySingleBet = specVal.toBooleanLenient(),
            hasEventCenterUfc = hasEventCentreUFC.toBooleanLenient()
        )
    )
}
