/*
 * Turns grouped or ungrouped matches with their stakes into one flat list of UI items for a match
 * list screen. buildItems first builds a favourite state for each match id from the favourites
 * result. It then walks the champ or sport groups, adding a header before each group's matches, or
 * only match items when ungrouped. mapMatches works out each match's flags, time text and stake
 * models into a MatchItemData and wraps it in the item class for the chosen card type. Subclasses
 * supply the per-card-type lists returned by itemsForCardType, and mapError wraps a throwable into
 * a single error item.
 */
package com.work.app.ui.common.mapper

import com.olimp.app.R
import com.work.api.model.MatchType
import com.work.api.model.MatchWithStakes
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.FavouriteMatchUIModel
import com.work.app.model.FavouriteMatches
import com.work.app.model.MatchesFrom
import com.work.app.model.StakeModel
import com.work.app.model.UIMatchCardType
import com.work.app.model.UISpace
import com.work.app.model.forMatch
import com.work.app.model.hasTimeline
import com.work.app.model.hasVideo
import com.work.app.model.wasStarted
import com.work.app.other.ActualContextProvider
import com.work.app.other.StatisticsChecker
import com.work.app.other.TimelineAvailabilityProvider
import com.work.app.ui.common.item.ChampHeaderItem
import com.work.app.ui.common.item.CrutchHorizontalItem
import com.work.app.ui.common.item.MatchClassicItem
import com.work.app.ui.common.item.MatchCompactItem
import com.work.app.ui.common.item.MatchModernItem
import com.work.app.ui.common.item.MatchNoFiltersItem
import com.work.app.ui.common.item.SportHeaderItem
import com.work.app.ui.common.model.MatchItemData
import com.work.app.ui.common.model.MatchesMappingBy
import com.work.app.ui.common.model.MatchesMappingParameters
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.util.buildErrorItem
import org.koin.java.KoinJavaComponent

/**
 * Subclasses provide the three card-type item lists; matchesFrom is copied into every
 * MatchItemData, and its screen is used for error items.
 */
abstract class AbstractMatchesContentMapper(
    val matchesFrom: MatchesFrom,
    val statisticsChecker: StatisticsChecker,
    private val errorMessageHandler: ErrorMessageHandler,
    private val timelineAvailabilityProvider: TimelineAvailabilityProvider,
) {

    /**
     * A fixed one-element list, built once per mapper instance.
     */
    val defaultItems = listOf<FlexibleComposeItem>(MatchNoFiltersItem)

    /**
     * Each subclass defines these three lists, and itemsForCardType returns one of them for the
     * matching UIMatchCardType.
     */
    abstract val compactItems: List<FlexibleComposeItem>
    abstract val modernItems: List<FlexibleComposeItem>
    abstract val classicItems: List<FlexibleComposeItem>

    /**
     * Resolved from Koin on first access only; in this class that happens only when a started live
     * match has a non-blank time, so a mapper that never formats such a time never resolves it.
     */
    private val contextProvider by lazy {
        KoinJavaComponent.get<ActualContextProvider>(ActualContextProvider::class.java)
    }

    /**
     * Each call returns a new list whose first element is always CrutchHorizontalItem, so input
     * with no matches still yields a one-item list; timeline availability is read once, so every
     * item in one call sees the same value.
     */
    fun buildItems(
        matchesMappingBy: MatchesMappingBy,
        matchesMappingParameters: MatchesMappingParameters,
    ): ArrayList<FlexibleComposeItem> {
        val items = ArrayList<FlexibleComposeItem>()
        items.add(CrutchHorizontalItem)
        val timelineAvailability = timelineAvailabilityProvider.isAvailable
        val matches = matchesMappingBy.matches

        // Keyed by match id over matchesMappingBy.matches; if an id appears twice, the entry
        // computed last wins.
        val favouriteMatchesMap = HashMap<Long, FavouriteMatchUIModel>()
        val userFavouriteMatches = matchesMappingParameters.favouriteMatches
        when (userFavouriteMatches) {
            is FavouriteMatches.Success -> {
                matches.forEach { matchWithStakes ->
                    val favouriteModel = userFavouriteMatches.entries.forMatch(matchWithStakes.match)
                    favouriteMatchesMap[matchWithStakes.match.id] =
                        if (favouriteModel == null) {
                            // A match with no stored favourite entry shows as not favourite and
                            // clickable.
                            FavouriteMatchUIModel(
                                id = matchWithStakes.match.id,
                                isAdded = false,
                                isClickable = true,
                            )
                        } else {
                            // A pending delete already shows as removed, while pending adds and
                            // updates show as added; e.g. state ADDING gives isAdded = true and
                            // isClickable = false.
                            val isAdding = when (favouriteModel.state) {
                                FavouriteMatches.State.DELETING -> false
                                FavouriteMatches.State.ADDING,
                                FavouriteMatches.State.UPDATING,
                                FavouriteMatches.State.REAL,
                                -> true
                            }
                            // Only a confirmed (REAL) entry is clickable here.
                            FavouriteMatchUIModel(
                                id = matchWithStakes.match.id,
                                isAdded = isAdding,
                                isClickable = favouriteModel.state == FavouriteMatches.State.REAL,
                            )
                        }
                }
            }
            is FavouriteMatches.Loading,
            is FavouriteMatches.Error,
            -> {
                // While favourites load, or after a load error, every match shows as not favourite
                // and clickable.
                matches.forEach { matchWithStakes ->
                    favouriteMatchesMap[matchWithStakes.match.id] = FavouriteMatchUIModel(
                        id = matchWithStakes.match.id,
                        isAdded = false,
                        isClickable = true,
                    )
                }
            }
        }
        // Read once and shared by every statistics check in this call.
        val params = statisticsChecker.params
        when (matchesMappingBy) {
            is MatchesMappingBy.ByChamp -> {
                // The first header gets no top space and later ones get thin space, e.g. three
                // champs give NONE, THIN, THIN; each header is followed directly by its own
                // matches.
                matchesMappingBy.entries.forEachIndexed { idx, champ ->
                    val uiSpace = if (idx == 0) UISpace.NONE else UISpace.THIN
                    items.add(ChampHeaderItem(champ.sport, uiSpace, champ.clickable, champ.championship, champ.addSportName, champ.id))
                    items.addAll(mapMatches(champ.matches, timelineAvailability, favouriteMatchesMap, params, matchesMappingParameters))
                }
            }
            is MatchesMappingBy.BySport -> {
                matchesMappingBy.entries.forEachIndexed { idx, sport ->
                    val uiSpace = if (idx == 0) UISpace.NONE else UISpace.THIN
                    items.add(SportHeaderItem(sport.sport, uiSpace, sport.id))
                    items.addAll(mapMatches(sport.matches, timelineAvailability, favouriteMatchesMap, params, matchesMappingParameters))
                }
            }
            is MatchesMappingBy.ByNothing -> {
                // Ungrouped input adds no headers, only match items after the leading
                // CrutchHorizontalItem.
                items.addAll(mapMatches(matchesMappingBy.matches, timelineAvailability, favouriteMatchesMap, params, matchesMappingParameters))
            }
        }
        return items
    }

    /**
     * Always returns exactly one error item, built for the screen of matchesFrom.
     */
    fun mapError(throwable: Throwable): List<FlexibleComposeItem> {
        return listOf(
            buildErrorItem(
                screen = matchesFrom.screen,
                throwable = throwable,
                errorMessageHandler = errorMessageHandler
            )
        )
    }

    /**
     * Exhaustive over the three card types, so adding a new UIMatchCardType value fails
     * compilation here until it is handled.
     */
    fun itemsForCardType(uiMatchCardType: UIMatchCardType): List<FlexibleComposeItem> {
        return when (uiMatchCardType) {
            UIMatchCardType.MODERN -> modernItems
            UIMatchCardType.COMPACT -> compactItems
            UIMatchCardType.CLASSIC -> classicItems
        }
    }

    /**
     * Returns one item per match, in input order; favouriteMatchesMap must already hold every id
     * in matches.
     */
    private fun mapMatches(
        matches: List<MatchWithStakes>,
        timelineAvailability: Boolean,
        favouriteMatchesMap: HashMap<Long, FavouriteMatchUIModel>,
        statisticsParams: StatisticsChecker.Params,
        matchesMappingParameters: MatchesMappingParameters,
    ): List<FlexibleComposeItem> {
        if (matches.isEmpty()) return emptyList()
        return matches.map { matchWithStakes ->
            val match = matchWithStakes.match
            // A match counts as top if either the screen's top id set contains it or the match
            // itself is flagged.
            val isTop = matchesMappingParameters.topMatchesIds.contains(match.id) || match.isTop
            // Fast bet is allowed for every stake only while the coupon has no progress items; the
            // coupon item state is computed for each stake separately.
            val stakes = matchWithStakes.stakes.map { stake ->
                StakeModel(
                    stake = stake,
                    match = match,
                    canFastBet = matchesMappingParameters.couponWrapper.progressItems.isEmpty(),
                    couponItemState = matchesMappingParameters.couponWrapper.createCouponItemState(stake, match)
                )
            }
            // Only started live matches show their current minute
            val matchTime = when (match.type) {
                // Prematch and result matches never show a time.
                MatchType.LINE,
                MatchType.RESULTS,
                -> null
                // A live match that hasn't started, or whose time is blank, gets null; otherwise a
                // time of "45" becomes "45 " followed by the minute_short_value string resource.
                MatchType.LIVE -> {
                    if (!match.wasStarted()) null
                    else match.matchInfo.time.takeIf(String::isNotBlank)
                        ?.let { time -> "$time ${contextProvider.context.getString(R.string.minute_short_value)}" }
                }
            }
            val hasStatistics = statisticsChecker.checkStatistics(match, statisticsParams).isEnabled
            val hasVideo = matchesMappingParameters.matchVideoIds.hasVideo(match)
            val hasLinked = matchesMappingParameters.whoHasLinked.contains(match.id)
            // The double negation reduces to timelineAvailability, so this is true only when the
            // provider reports availability and the match has a timeline for the given
            // betRadarIds.
            val hasTimeline = !timelineAvailability.not() && match.hasTimeline(matchesMappingParameters.betRadarIds)
            // favouriteMatchesMap has an entry for every id from matches, so the non-null
            // lookup below holds only while each grouped list contains just these
            // matches.
            MatchItemData(
                isTop = isTop,
                match = match,
                stakes = stakes,
                hasVideo = hasVideo,
                timeText = matchTime,
                hasLinked = hasLinked,
                hasTimeline = hasTimeline,
                matchesFrom = matchesFrom,
                hasStatistics = hasStatistics,
                allStakesCount = matchWithStakes.allStakesCount,
                matchInfoParams = matchesMappingParameters.matchInfoParams,
                needsLottieAnimation = matchesMappingParameters.needsLottieAnimation,
                favouriteMatchUIModel = favouriteMatchesMap[matchWithStakes.match.id]!!
            ).let { matchItemData ->
                when (matchesMappingParameters.uiMatchCardType) {
                    // All three item classes wrap the same MatchItemData; only the card type from
                    // the parameters picks among them.
                    UIMatchCardType.MODERN -> MatchModernItem(matchItemData)
                    UIMatchCardType.COMPACT -> MatchCompactItem(matchItemData)
                    UIMatchCardType.CLASSIC -> MatchClassicItem(matchItemData)
                }
            }
        }
    }

}
