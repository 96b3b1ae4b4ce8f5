/*
 * Turns the matches screen's loaded match list into UI state for the app bar, the filter chip row
 * and the match cards. The screen calls buildContentState with a loading, error or success
 * resource plus the lookup maps and the user's stored MatchesFilter. On success, the method counts
 * live, line, video and statistics matches in one pass to decide which filter chips exist. It then
 * drops matches that fail any active filter, groups the rest by championship name and hands them
 * to the inherited buildItems. The preset chip parameters and loading placeholders are built once
 * per instance and reused on every call.
 */
package com.work.app.ui.matchesFlow.impl

import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.api.model.MatchType
import com.work.api.model.MatchWithStakes
import com.work.api.model.Sport
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.BetRadarId
import com.work.app.model.CouponWrapper
import com.work.app.model.FavouriteMatches
import com.work.app.model.MatchesFilter
import com.work.app.model.MatchesFrom
import com.work.app.model.Resource2
import com.work.app.model.UIMatchCardType
import com.work.app.model.hasVideo
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.other.StatisticsChecker
import com.work.app.other.TimelineAvailabilityProvider
import com.work.app.ui.matchesFlow.model.FilterChipAction
import com.work.app.ui.common.item.CrutchPointItem
import com.work.app.ui.common.item.ErrorItem
import com.work.app.ui.common.item.MatchClassicLoadItem
import com.work.app.ui.common.item.MatchCompactLoadItem
import com.work.app.ui.common.item.MatchModernLoadItem
import com.work.app.ui.common.mapper.AbstractMatchesContentMapper
import com.work.app.ui.common.model.defaultParams
import com.work.app.ui.common.model.MatchesMappingBy
import com.work.app.ui.common.model.MatchesMappingParameters
import com.work.app.ui.matchesFlow.model.AppBarUiState
import com.work.app.ui.matchesFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState
import com.work.app.uiCoreCompose.components.filterChip.item.ClearFilterChipItem
import com.work.app.uiCoreCompose.components.filterChip.item.FilterChipItem
import com.work.app.uiCoreCompose.components.filterChip.item.FilterChipLoadItem
import com.work.app.uiCoreCompose.components.filterChip.model.FilterChipParams
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.videosapi.model.MatchVideoId

/**
 * Fixes matchesFrom to MATCHES_SCREEN and passes the three dependencies to the abstract mapper, so
 * its statisticsChecker, mapError, buildItems and itemsForCardType are available here.
 */
class MMatchesContentMapperImpl(
    statisticsChecker: StatisticsChecker,
    errorMessageHandler: ErrorMessageHandler,
    timelineAvailabilityProvider: TimelineAvailabilityProvider,
) : AbstractMatchesContentMapper(
    matchesFrom = MatchesFrom.MATCHES_SCREEN,
    statisticsChecker = statisticsChecker,
    errorMessageHandler = errorMessageHandler,
    timelineAvailabilityProvider = timelineAvailabilityProvider
) {

    /**
     * Returned when a successful load has no matches: no filter chips and a single ErrorItem built
     * from a default error state.
     */
    private val emptyState = ContentUiState(
        filterItems = emptyList(),
        contentItems = listOf(ErrorItem(errorUiState = buildErrorUiState { }))
    )

    /**
     * Three loading chips with fixed, different widths stand in for the filter row while matches
     * load.
     */
    private val filterChipLoadPlaceholders: List<FilterChipLoadItem> = listOf(
        FilterChipLoadItem(width = 63.dp),
        FilterChipLoadItem(width = 87.dp),
        FilterChipLoadItem(width = 130.dp),
    )

    /**
     * Each filter has a selected and an unselected preset sharing one tag. A chip is swapped
     * between them rather than built anew on each call. Only the video pair also changes its icon.
     */
    private val liveFilterSelected: FilterChipParams = FilterChipParams(
        tag = "button:filter_live",
        labelTW = R.string.live.toTextWrapper(),
        selected = true,
        leftImageResId = R.drawable.ic_live
    )

    private val liveFilterUnselected: FilterChipParams = FilterChipParams(
        tag = "button:filter_live",
        labelTW = R.string.live.toTextWrapper(),
        selected = false,
        leftImageResId = R.drawable.ic_live
    )

    private val videoFilterSelected: FilterChipParams = FilterChipParams(
        tag = "button:filter_video",
        labelTW = R.string.with_videos.toTextWrapper(),
        selected = true,
        leftImageResId = R.drawable.ic_filter_video_selected
    )

    private val videoFilterUnselected: FilterChipParams = FilterChipParams(
        tag = "button:filter_video",
        labelTW = R.string.with_videos.toTextWrapper(),
        selected = false,
        leftImageResId = R.drawable.ic_filter_video_not_selected
    )

    private val statisticsFilterSelected: FilterChipParams = FilterChipParams(
        tag = "button:filter_statistics",
        labelTW = R.string.with_statistics.toTextWrapper(),
        selected = true,
        leftImageResId = R.drawable.ic_statistics
    )

    private val statisticsFilterUnselected: FilterChipParams = FilterChipParams(
        tag = "button:filter_statistics",
        labelTW = R.string.with_statistics.toTextWrapper(),
        selected = false,
        leftImageResId = R.drawable.ic_statistics
    )

    /**
     * A null sport gives an empty title instead of failing.
     */
    fun buildAppBarState(sport: Sport?): AppBarUiState =
        AppBarUiState(
            title = sport?.name.orEmpty()
        )

    /**
     * The three overrides each supply one non-live loading card, one for each card layout the
     * abstract mapper can ask for.
     */
    override val modernItems: List<FlexibleComposeItem> =
        listOf(MatchModernLoadItem(isLive = false))

    override val compactItems: List<FlexibleComposeItem> =
        listOf(MatchCompactLoadItem)

    override val classicItems: List<FlexibleComposeItem> =
        listOf(MatchClassicLoadItem(isLive = false))

    /**
     * Holds, for each of the three filters, whether its chip is shown (…Available) and the
     * effective on/off state used for chips and filtering.
     */
    data class FiltersWrapper(
        val withLive: Boolean,
        val withLiveAvailable: Boolean,
        val withVideo: Boolean,
        val withVideoAvailable: Boolean,
        val withStatistics: Boolean,
        val withStatisticsAvailable: Boolean
    ) {
        // False only when none of the three chips would be shown, in which case both the chip row
        // and filtering are skipped.
        val anyFilterAvailable: Boolean =
            withLiveAvailable || withVideoAvailable || withStatisticsAvailable

        // A filter counts only if it is both available and on. For example, live and video on but
        // statistics unavailable gives 2, which is enough for the clear chip.
        val activeFilterCount: Int = run {
            var count = 0
            if (withLiveAvailable && withLive) count++
            if (withVideoAvailable && withVideo) count++
            if (withStatisticsAvailable && withStatistics) count++
            count
        }
    }

    /**
     * Picks the state by resource kind. Success data is counted, filtered, grouped by championship
     * and mapped to items, and returns early when the filters leave nothing to show.
     */
    fun buildContentState(
        resource: Resource2<List<MatchWithStakes>>,
        betRadarIds: Map<Long, BetRadarId>,
        topMatchesIds: Set<Long>,
        couponWrapper: CouponWrapper,
        matchVideoIds: Map<Long, MatchVideoId>,
        matchesFilter: MatchesFilter,
        uiMatchCardType: UIMatchCardType,
        favouriteMatches: FavouriteMatches,
    ): ContentUiState =
        when (resource) {
            is Resource2.Error -> {
                // An error shows no filter chips, and the content comes from the base mapper's
                // mapError for the thrown error.
                ContentUiState(
                    filterItems = emptyList(),
                    contentItems = mapError(resource.throwable),
                )
            }

            is Resource2.Loading -> {
                // Loading shows placeholder chips plus the loading cards for the chosen card type.
                ContentUiState(
                    filterItems = filterChipLoadPlaceholders,
                    contentItems = itemsForCardType(uiMatchCardType),
                )
            }

            is Resource2.Success -> {
                val matchesWithStakes = resource.data

                // An empty list skips all counting and filtering and shows the shared emptyState.
                if (matchesWithStakes.isEmpty()) {
                    emptyState
                } else {
                    // Statistics params are read once and reused for every match in the counting
                    // loop.
                    val statisticsParams = statisticsChecker.params

                    var lineMatchCount = 0
                    var liveMatchCount = 0
                    var videoMatchCount = 0
                    var statisticsMatchCount = 0

                    // A single pass counts, for the whole list, how many matches are line, live,
                    // with video and with statistics. Only the totals are kept.
                    for (matchWithStakes in matchesWithStakes) {
                        // RESULTS matches add to neither count. For example, 2 results and 3 live
                        // matches give lineMatchCount 0, so the live filter stays hidden.
                        when (matchWithStakes.match.type) {
                            MatchType.LINE -> lineMatchCount++
                            MatchType.LIVE -> liveMatchCount++
                            MatchType.RESULTS -> Unit
                        }

                        // Video presence is decided by the match's entry in matchVideoIds through
                        // the hasVideo extension.
                        if (matchVideoIds.hasVideo(matchWithStakes.match)) {
                            videoMatchCount++
                        }

                        if (statisticsChecker.checkStatistics(
                                match = matchWithStakes.match,
                                params = statisticsParams
                            ).isEnabled
                        ) {
                            statisticsMatchCount++
                        }
                    }

                    // The live filter is offered only when line and live matches are mixed
                    val withLiveAvailable = lineMatchCount != 0 && liveMatchCount != 0
                    // The video and statistics chips appear as soon as at least one match
                    // qualifies.
                    val withVideoAvailable = videoMatchCount != 0
                    val withStatisticsAvailable = statisticsMatchCount != 0

                    // Each effective flag is the stored user choice only while its chip is
                    // available. Otherwise it is false, so a choice for a hidden filter does not
                    // mark chips or filter matches. For example, withLive stored true with 4 line
                    // and 0 live matches gives withLive false.
                    val filtersWrapper = FiltersWrapper(
                        withLive = if (withLiveAvailable) {
                            matchesFilter.withLive
                        } else {
                            false
                        },
                        withLiveAvailable = lineMatchCount != 0 && liveMatchCount > 0,
                        withVideo = if (withVideoAvailable) {
                            matchesFilter.withVideo
                        } else {
                            false
                        },
                        withVideoAvailable = videoMatchCount > 0,
                        withStatistics = if (withStatisticsAvailable) {
                            matchesFilter.withStatistics
                        } else {
                            false
                        },
                        withStatisticsAvailable = statisticsMatchCount > 0,
                    )

                    // With no filter available the chip row is empty. Otherwise it starts with
                    // CrutchPointItem, then an optional clear chip, then chips in the fixed order
                    // live, video, statistics.
                    val additionalItems =
                        if (!filtersWrapper.anyFilterAvailable) {
                            emptyList()
                        } else {
                            buildList {
                                add(CrutchPointItem)

                                // The clear chip is added only when two or more filters are
                                // active. With one active filter, that chip alone can be tapped
                                // off.
                                if (filtersWrapper.activeFilterCount >= 2) {
                                    add(ClearFilterChipItem)
                                }

                                // Chips are built in the same way for every available filter. The
                                // action tells the handler which filter was tapped, and the
                                // selected or unselected preset reflects the effective flag.
                                if (filtersWrapper.withLiveAvailable) {
                                    val filterChipParams =
                                        if (filtersWrapper.withLive) {
                                            liveFilterSelected
                                        } else {
                                            liveFilterUnselected
                                        }
                                    add(
                                        FilterChipItem(
                                            action = FilterChipAction.LIVE_FILTER,
                                            params = filterChipParams,
                                            toggleOrResetOnRightImageClick = false
                                        )
                                    )
                                }

                                if (filtersWrapper.withVideoAvailable) {
                                    val filterChipParams =
                                        if (filtersWrapper.withVideo) {
                                            videoFilterSelected
                                        } else {
                                            videoFilterUnselected
                                        }
                                    add(
                                        FilterChipItem(
                                            action = FilterChipAction.VIDEO_FILTER,
                                            params = filterChipParams,
                                            toggleOrResetOnRightImageClick = false
                                        )
                                    )
                                }

                                if (filtersWrapper.withStatisticsAvailable) {
                                    val filterChipParams =
                                        if (filtersWrapper.withStatistics) {
                                            statisticsFilterSelected
                                        } else {
                                            statisticsFilterUnselected
                                        }
                                    add(
                                        FilterChipItem(
                                            action = FilterChipAction.STATISTICS_FILTER,
                                            params = filterChipParams,
                                            toggleOrResetOnRightImageClick = false
                                        )
                                    )
                                }
                            }
                        }

                    // Without any available filter the full list is used unchanged. Otherwise only
                    // matches passing every active filter remain.
                    val flatRows =
                        if (!filtersWrapper.anyFilterAvailable) {
                            matchesWithStakes
                        } else {
                            val filteredMatchesOfDayWithStakes = mutableListOf<MatchWithStakes>()

                            // Re-reads the statistics params for the filtering loop below.
                            val statisticsParams = statisticsChecker.params

                            // The filters combine with AND. A match that fails any active one
                            // skips the rest of the checks through the labelled continue and is
                            // not added.
                            matchesLoop@ for (matchWithStakes in matchesWithStakes) {
                                // With the live filter on, only LIVE matches stay. LINE and
                                // RESULTS matches are dropped.
                                if (filtersWrapper.withLiveAvailable
                                    && filtersWrapper.withLive
                                    && matchWithStakes.match.type != MatchType.LIVE
                                ) {
                                    continue@matchesLoop
                                }

                                if (filtersWrapper.withVideoAvailable
                                    && filtersWrapper.withVideo
                                    && !matchVideoIds.hasVideo(matchWithStakes.match)
                                ) {
                                    continue@matchesLoop
                                }

                                // Statistics are checked again per match because the counting pass
                                // kept only totals, not which matches qualified.
                                if (filtersWrapper.withStatisticsAvailable
                                    && filtersWrapper.withStatistics
                                ) {
                                    val checkStatisticsResult =
                                        statisticsChecker.checkStatistics(
                                            match = matchWithStakes.match,
                                            params = statisticsParams
                                        )

                                    if (!checkStatisticsResult.isEnabled) {
                                        continue@matchesLoop
                                    }
                                }

                                filteredMatchesOfDayWithStakes.add(matchWithStakes)
                            }

                            // If the active filters remove every match, this returns from
                            // buildContentState itself rather than from the when branch. The
                            // filter chips stay visible so the user can change them, while the
                            // content falls back to the base mapper's defaultItems and grouping is
                            // skipped.
                            if (filteredMatchesOfDayWithStakes.isEmpty()) {
                                return ContentUiState(
                                    filterItems = additionalItems,
                                    contentItems = defaultItems,
                                )
                            } else {
                                filteredMatchesOfDayWithStakes
                            }
                        }

                    // groupBy keeps the order in which each championship name first appears in the
                    // list. Matches from different championships that share a name land in one
                    // group.
                    val flatRowsByChampionship = flatRows.groupBy {
                        it.match.championship.name
                    }

                    // Each group becomes one clickable ByChamp entry keyed by the championship
                    // name without a sport name. Sport and championship come from the group's
                    // first match, which always exists because groupBy creates no empty groups.
                    // The mapping parameters pass the caller's lookups through with an empty
                    // whoHasLinked set and default match info params.
                    val items = buildItems(
                        matchesMappingBy = MatchesMappingBy.ByChamp(
                            entries = flatRowsByChampionship.mapTo(ArrayList()) { (key, value) ->
                                MatchesMappingBy.ByChamp.Entry(
                                    id = key,
                                    sport = value.first().match.sport,
                                    matches = value,
                                    clickable = true,
                                    addSportName = false,
                                    championship = value.first().match.championship,
                                )
                            }
                        ),
                        matchesMappingParameters = MatchesMappingParameters(
                            betRadarIds = betRadarIds,
                            whoHasLinked = emptySet(),
                            topMatchesIds = topMatchesIds,
                            couponWrapper = couponWrapper,
                            matchVideoIds = matchVideoIds,
                            matchInfoParams = defaultParams,
                            uiMatchCardType = uiMatchCardType,
                            favouriteMatches = favouriteMatches,
                            needsLottieAnimation = true,
                        )
                    )

                    // The filter row built above is paired with the mapped match items.
                    ContentUiState(
                        filterItems = additionalItems,
                        contentItems = items,
                    )
                }
            }
        }
}
