/*
 * Turns the live-videos repository state into items for a Compose list. A loading state gives
 * placeholder items for the chosen card style, and a failure goes to the base mapper's `mapError`.
 * A successful but empty result gives a single error item. Otherwise each match is wrapped without
 * stakes and grouped by sport. Parameters carrying each match's video id are then built, and the
 * base class's `buildItems` renders the cards.
 */
package com.work.app.ui.liveVideosFlow.impl

import com.work.api.model.Match
import com.work.api.model.MatchWithStakes
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.Defaults
import com.work.app.model.FavouriteMatches
import com.work.app.model.MatchesFrom
import com.work.app.model.Resource2
import com.work.app.model.UIMatchCardType
import com.work.app.other.StatisticsChecker
import com.work.app.other.TimelineAvailabilityProvider
import com.work.app.ui.common.item.ErrorItem
import com.work.app.ui.common.item.MatchClassicLoadItem
import com.work.app.ui.common.item.MatchCompactLoadItem
import com.work.app.ui.common.item.MatchModernLoadItem
import com.work.app.ui.common.mapper.AbstractMatchesContentMapper
import com.work.app.ui.common.model.MatchInfoParams
import com.work.app.ui.common.model.MatchesMappingBy
import com.work.app.ui.common.model.MatchesMappingParameters
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.videosapi.model.MatchVideoId

/**
 * Tells the base mapper that these matches come from the matches screen and passes the shared
 * helpers through unchanged.
 */
class LiveVideosContentMapperImpl(
    statisticsChecker: StatisticsChecker,
    errorMessageHandler: ErrorMessageHandler,
    timelineAvailabilityProvider: TimelineAvailabilityProvider
) : AbstractMatchesContentMapper(
    MatchesFrom.MATCHES_SCREEN,
    statisticsChecker,
    errorMessageHandler,
    timelineAvailabilityProvider
) {

    // Shown when there are no matches with videos
    private val errorItems: List<FlexibleComposeItem> = listOf(
        ErrorItem(buildErrorUiState { })
    )

    /**
     * Placeholder lists are built once, so each getter call below returns the same list instance
     * instead of allocating a new one.
     */
    private val modernLoadingItems = listOf(MatchModernLoadItem(true))
    private val compactLoadingItems = listOf(MatchCompactLoadItem)
    private val classicLoadingItems = listOf(MatchClassicLoadItem(true))

    override val modernItems: List<FlexibleComposeItem>
        get() = modernLoadingItems
    override val compactItems: List<FlexibleComposeItem>
        get() = compactLoadingItems
    override val classicItems: List<FlexibleComposeItem>
        get() = classicLoadingItems

    /**
     * Picks the output by resource state: Loading asks the base class for card-type placeholders,
     * Success builds cards or the error item, and Error defers to `mapError` with the stored
     * throwable.
     */
    fun mapToItems(
        resource: Resource2<List<Pair<Match, MatchVideoId>>>,
        uiMatchCardType: UIMatchCardType,
        favouriteMatches: FavouriteMatches
    ): List<FlexibleComposeItem> =
        when (resource) {
            is Resource2.Loading -> itemsForCardType(uiMatchCardType)
            is Resource2.Success -> {
                val matches = resource.data

                // The base mapper works on MatchWithStakes, so each match is wrapped with an empty
                // stakes list and 0, and its video id is set aside for the parameters below.
                val matchesWithStakes = matches.map { MatchWithStakes(it.first, emptyList(), 0) }

                // An empty success returns `errorItems` rather than an empty list, so the screen
                // always has something to show.
                if (matchesWithStakes.isEmpty()) {
                    errorItems
                } else {
                    // `groupBy` keeps the order in which sports first appear: [football A, tennis
                    // B, football C] becomes football:[A, C] then tennis:[B], each entry keyed by
                    // the sport id as a string.
                    val mapBy = matchesWithStakes.groupBy { it.match.sport }.mapTo(ArrayList()) { (sport, matches) ->
                        MatchesMappingBy.BySport.Entry(sport.id.toString(), sport, matches)
                    }.let { MatchesMappingBy.BySport(it) }

                    // Betting-related inputs are left empty or defaulted because these matches
                    // carry no stakes; the card shows the championship name and comment.
                    val params = MatchesMappingParameters(
                        betRadarIds = emptyMap(),
                        whoHasLinked = emptySet(),
                        topMatchesIds = emptySet(),
                        couponWrapper = Defaults.couponWrapper,
                        matchVideoIds = matches.associate { it.first.id to it.second },
                        matchInfoParams = MatchInfoParams(
                            MatchInfoParams.Variant.SHOW_CHAMP_NAME,
                            MatchInfoParams.Variant.SHOW_COMMENT
                        ),
                        uiMatchCardType = uiMatchCardType,
                        favouriteMatches = favouriteMatches,
                        needsLottieAnimation = true
                    )

                    buildItems(mapBy, matchesMappingParameters = params)
                }
            }
            is Resource2.Error -> mapError(resource.throwable)
        }
}
