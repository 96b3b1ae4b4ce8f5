/*
 * Turns the loading state of live matches into a screen state made of a filter-chip row and
 * content items. On success it counts the matches that qualify for the video and statistics
 * filters, and combines those counts with the user's saved filter into a FiltersWrapper. It then
 * uses that wrapper both to narrow the match list and to build the chips, and groups the remaining
 * matches by championship for the base class's buildItems. Loading shows two placeholder chips
 * plus skeleton items for the chosen card type. Error clears the chips and delegates to mapError.
 */
package com.work.app.ui.liveFlow.nested.liveMatchesPage.impl

import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.api.model.MatchesWithLinked
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.BetRadarId
import com.work.app.model.CouponWrapper
import com.work.app.model.FavouriteMatches
import com.work.app.model.LiveMatchesFilter
import com.work.app.model.MatchesFrom
import com.work.app.model.Resource2
import com.work.app.model.UIMatchCardType
import com.work.app.model.hasVideo
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.other.StatisticsChecker
import com.work.app.other.TimelineAvailabilityProvider
import com.work.app.ui.common.item.CrutchPointItem
import com.work.app.ui.common.item.ErrorItem
import com.work.app.ui.common.item.MatchClassicLoadItem
import com.work.app.ui.common.item.MatchCompactLoadItem
import com.work.app.ui.common.item.MatchModernLoadItem
import com.work.app.ui.common.mapper.AbstractMatchesContentMapper
import com.work.app.ui.common.model.MatchesMappingBy
import com.work.app.ui.common.model.MatchesMappingParameters
import com.work.app.ui.common.model.defaultParams
import com.work.app.ui.liveFlow.nested.liveMatchesPage.LiveMatchesPageContentMapper
import com.work.app.ui.liveFlow.nested.liveMatchesPage.model.ContentUiState
import com.work.app.ui.liveFlow.nested.liveMatchesPage.model.FilterChipAction
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState
import com.work.app.uiCoreCompose.components.filterChip.item.ClearFilterChipItem
import com.work.app.uiCoreCompose.components.filterChip.item.FilterChipItem
import com.work.app.uiCoreCompose.components.filterChip.item.FilterChipLoadItem
import com.work.app.uiCoreCompose.components.filterChip.model.FilterChipParams
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.videosapi.model.MatchVideoId

class LiveMatchesPageContentMapperImpl(
    statisticsChecker: StatisticsChecker,
    errorMessageHandler: ErrorMessageHandler,
    timelineAvailabilityProvider: TimelineAvailabilityProvider,
) : AbstractMatchesContentMapper(
    MatchesFrom.LIVE_SCREEN,
    statisticsChecker,
    errorMessageHandler,
    timelineAvailabilityProvider,
), LiveMatchesPageContentMapper {

    // Shown when there are no live matches at all
    private val emptyContentState = ContentUiState(
        filterItems = emptyList(),
        contentItems = listOf(ErrorItem(buildErrorUiState { })),
    )

    /**
     * The four chip parameter sets are built once and picked per render. Each selected and
     * unselected pair shares a tag and label and differs in the selected flag, and for video also
     * in its icon; the statistics icon is the same in both states.
     */
    private val videoFilterSelected = FilterChipParams(
        tag = "button:filter_video",
        labelTW = R.string.with_videos.toTextWrapper(),
        selected = true,
        leftImageResId = R.drawable.ic_filter_video_selected,
    )
    private val videoFilterUnselected = FilterChipParams(
        tag = "button:filter_video",
        labelTW = R.string.with_videos.toTextWrapper(),
        selected = false,
        leftImageResId = R.drawable.ic_filter_video_not_selected,
    )
    private val statisticsFilterSelected = FilterChipParams(
        tag = "button:filter_statistics",
        labelTW = R.string.with_statistics.toTextWrapper(),
        selected = true,
        leftImageResId = R.drawable.ic_statistics,
    )
    private val statisticsFilterUnselected = FilterChipParams(
        tag = "button:filter_statistics",
        labelTW = R.string.with_statistics.toTextWrapper(),
        selected = false,
        leftImageResId = R.drawable.ic_statistics,
    )

    override fun mapToUiState(
        resource: Resource2<MatchesWithLinked>,
        betRadarIds: Map<Long, BetRadarId>,
        topMatchesIds: Set<Long>,
        couponWrapper: CouponWrapper,
        matchVideoIds: Map<Long, MatchVideoId>,
        uiMatchCardType: UIMatchCardType,
        favouriteMatches: FavouriteMatches,
        liveMatchesFilter: LiveMatchesFilter,
    ): ContentUiState {
        return when (resource) {
            is Resource2.Success -> {
                val wrappedData = resource.data
                // An empty match list returns early, so no chips are counted or shown.
                if (wrappedData.matches.isEmpty()) emptyContentState
                else {
                    // The params are read once and reused for every match in the counting loop
                    // below.
                    val countParams = statisticsChecker.params
                    var videoFilterCandidates = 0
                    var statisticsFilterCandidates = 0
                    // A single pass counts matches per filter. For example, 10 matches with 3
                    // having video and none having statistics makes only the video chip available.
                    for (matchWithStakes in wrappedData.matches) {
                        val match = matchWithStakes.match
                        if (matchVideoIds.hasVideo(match)) {
                            videoFilterCandidates++
                        }
                        if (statisticsChecker.checkStatistics(match, countParams).isEnabled) {
                            statisticsFilterCandidates++
                        }
                    }
                    // A filter counts as on only when at least one match qualifies. A saved "with
                    // statistics" choice is therefore ignored while no match has statistics,
                    // rather than emptying the list, and it applies again once such matches
                    // appear.
                    val filterState = FiltersWrapper(
                        withVideo = (videoFilterCandidates != 0) && liveMatchesFilter.withVideo,
                        withVideoAvailable = videoFilterCandidates != 0,
                        withStatistics = (statisticsFilterCandidates != 0) && liveMatchesFilter.withStatistics,
                        withStatisticsAvailable = statisticsFilterCandidates != 0,
                    )
                    // The params are read again here for the filtering pass.
                    val statisticsParams = statisticsChecker.params
                    // With no chip available, the list is used as is. Otherwise each filter
                    // applies only when it is both available and selected, so two active filters
                    // combine as AND: a match must have both video and statistics.
                    val matchesToDisplay = if (!filterState.hasAvailableFilter) {
                        wrappedData.matches
                    } else {
                        wrappedData.matches.asSequence()
                            .filter {
                                if (filterState.withVideoAvailable && filterState.withVideo) {
                                    matchVideoIds.hasVideo(it.match)
                                } else true
                            }.filter {
                                if (filterState.withStatisticsAvailable && filterState.withStatistics) {
                                    statisticsChecker.checkStatistics(it.match, statisticsParams).isEnabled
                                } else true
                            }.toList()
                    }
                    // Chips are ordered as the CrutchPointItem first, then the clear chip if any,
                    // then video, then statistics. An unavailable filter gets no chip at all
                    // instead of a disabled one.
                    val filterItems = if (!filterState.hasAvailableFilter) emptyList()
                    else {
                        buildList {
                            add(CrutchPointItem)
                            // activeFilterCount is at most 2, so the clear chip appears only when
                            // both filters are active at once.
                            if (filterState.activeFilterCount >= 2) {
                                add(ClearFilterChipItem)
                            }
                            if (filterState.withVideoAvailable) {
                                add(
                                    FilterChipItem(
                                        action = FilterChipAction.VIDEO_FILTER,
                                        params = if (filterState.withVideo) videoFilterSelected else videoFilterUnselected,
                                        toggleOrResetOnRightImageClick = false,
                                    )
                                )
                            }
                            if (filterState.withStatisticsAvailable) {
                                add(
                                    FilterChipItem(
                                        action = FilterChipAction.STATISTICS_FILTER,
                                        params = if (filterState.withStatistics) statisticsFilterSelected else statisticsFilterUnselected,
                                        toggleOrResetOnRightImageClick = false,
                                    )
                                )
                            }
                        }
                    }
                    // When the filters exclude every match, the chips stay visible with
                    // defaultItems as content, so the user can still switch filters off.
                    if (matchesToDisplay.isEmpty()) ContentUiState(
                        filterItems = filterItems,
                        contentItems = defaultItems,
                    ) else ContentUiState(
                        filterItems = filterItems,
                        contentItems = matchesToDisplay.run {
                            // groupBy keeps championships in order of first appearance, and keeps
                            // matches in their original order within each group. Every group has
                            // at least one match, so first() supplies the sport without throwing.
                            // The entry id is the championship id as text.
                            buildItems(
                                matchesMappingBy = MatchesMappingBy.ByChamp(
                                    entries = matchesToDisplay.groupBy { it.match.championship }.mapTo(ArrayList()) { (championship, matches) ->
                                        MatchesMappingBy.ByChamp.Entry(
                                            id = championship.id.toString(),
                                            sport = matches.first().match.sport,
                                            matches = matches,
                                            clickable = true,
                                            addSportName = false,
                                            championship = championship,
                                        )
                                    },
                                ),
                                matchesMappingParameters = MatchesMappingParameters(
                                    betRadarIds = betRadarIds,
                                    whoHasLinked = wrappedData.whoHasLinked,
                                    topMatchesIds = topMatchesIds,
                                    needsLottieAnimation = true,
                                    couponWrapper = couponWrapper,
                                    matchVideoIds = matchVideoIds,
                                    matchInfoParams = defaultParams,
                                    uiMatchCardType = uiMatchCardType,
                                    favouriteMatches = favouriteMatches,
                                ),
                            )
                        },
                    )
                }
            }
            is Resource2.Loading -> ContentUiState(
                filterItems = listOf(
                    FilterChipLoadItem(87.dp),
                    FilterChipLoadItem(130.dp),
                ),
                contentItems = itemsForCardType(uiMatchCardType),
            )
            is Resource2.Error -> ContentUiState(
                filterItems = emptyList(),
                contentItems = mapError(resource.throwable),
            )
        }
    }

    /**
     * Holds, per filter, whether the user selected it and whether any current match qualifies. The
     * derived values below are computed once at construction.
     */
    data class FiltersWrapper(
        val withVideo: Boolean,
        val withVideoAvailable: Boolean,
        val withStatistics: Boolean,
        val withStatisticsAvailable: Boolean,
    ) {
        /**
         * True when at least one chip should be shown, whatever the selection.
         */
        val hasAvailableFilter = withVideoAvailable || withStatisticsAvailable
        /**
         * Counts filters that are both available and selected, from 0 to 2. For example, video
         * available and selected with statistics unavailable gives 1, so no clear chip is added.
         */
        val activeFilterCount: Int = run {
            var result = 0
            if (withVideoAvailable && withVideo) result++
            if (withStatisticsAvailable && withStatistics) result++
            result
        }
    }

    /**
     * Overrides from the base class, each holding a single load placeholder for one card style.
     * The modern and classic placeholders are created with isLive = true.
     */
    override val modernItems: List<FlexibleComposeItem> = listOf(
        MatchModernLoadItem(isLive = true)
    )

    /**
     * The compact placeholder is a single object that takes no live flag.
     */
    override val compactItems: List<FlexibleComposeItem> = listOf(
        MatchCompactLoadItem
    )

    /**
     * The classic placeholder, like the modern one, is built with isLive = true.
     */
    override val classicItems: List<FlexibleComposeItem> = listOf(
        MatchClassicLoadItem(isLive = true)
    )
}
