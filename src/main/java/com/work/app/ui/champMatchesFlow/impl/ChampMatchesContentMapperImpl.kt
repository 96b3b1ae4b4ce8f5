/*
 * Turns the championship matches feed into the screen's chip row, its rows of match cards and the
 * championship comment. toContentUiState handles the three kinds of Resource2. Error gives no
 * chips and the mapped error. Loading gives skeleton chips and skeleton cards for the current card
 * type. Success does several steps: it works out which filters can apply, combines them with the
 * user's choices into effective flags, builds the chips, filters each championship's matches and
 * passes what is left to the base class's buildItems. Each call depends only on its arguments, the
 * injected checker and these fixed placeholder lists.
 */
package com.work.app.ui.champMatchesFlow.impl

import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.api.model.ChampionshipMatches
import com.work.api.model.MatchType
import com.work.api.model.MatchWithStakes
import com.work.api.model.Sport
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.BetRadarId
import com.work.app.model.ChampMatchesFilter1
import com.work.app.model.ChampMatchesFilter2
import com.work.app.model.ChampMatchesFilterStrategy
import com.work.app.model.CouponWrapper
import com.work.app.model.FavouriteMatches
import com.work.app.model.MatchesFrom
import com.work.app.model.Resource2
import com.work.app.model.TimeFilter
import com.work.app.model.UIMatchCardType
import com.work.app.model.hasVideo
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.model.toFilterChipParams
import com.work.app.other.StatisticsChecker
import com.work.app.other.TimelineAvailabilityProvider
import com.work.app.ui.champMatchesFlow.ChampMatchesContentMapper
import com.work.app.ui.champMatchesFlow.model.AppBarUiState
import com.work.app.ui.champMatchesFlow.model.ContentUiState
import com.work.app.ui.champMatchesFlow.model.FilterChipAction
import com.work.app.ui.common.item.CrutchPointItem
import com.work.app.ui.common.item.ErrorItem
import com.work.app.ui.common.item.MatchClassicLoadItem
import com.work.app.ui.common.item.MatchCompactLoadItem
import com.work.app.ui.common.item.MatchModernLoadItem
import com.work.app.ui.common.mapper.AbstractMatchesContentMapper
import com.work.app.ui.common.model.MatchesMappingBy
import com.work.app.ui.common.model.MatchesMappingParameters
import com.work.app.ui.common.model.defaultParams
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState
import com.work.app.uiCoreCompose.components.filterChip.item.ClearFilterChipItem
import com.work.app.uiCoreCompose.components.filterChip.item.FilterChipItem
import com.work.app.uiCoreCompose.components.filterChip.item.FilterChipLoadItem
import com.work.app.uiCoreCompose.components.filterChip.model.FilterChipParams
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.videosapi.model.MatchVideoId

/**
 * Builds the championship matches screen: a chip row for the filters of the screen's strategy and
 * the matches grouped by championship, mapped with MatchesFrom.CHAMP_MATCHES_SCREEN. Under
 * TIME_VIDEO_FILTERS the time filter is applied by the repository's request, so here it only sets
 * its chip; video and statistics are applied here under both strategies, live only under
 * LIVE_VIDEOS_STATISTICS_FILTERS.
 */
class ChampMatchesContentMapperImpl(
    statisticsChecker: StatisticsChecker,
    errorMessageHandler: ErrorMessageHandler,
    timelineAvailabilityProvider: TimelineAvailabilityProvider,
) : AbstractMatchesContentMapper(
    matchesFrom = MatchesFrom.CHAMP_MATCHES_SCREEN,
    statisticsChecker = statisticsChecker,
    errorMessageHandler = errorMessageHandler,
    timelineAvailabilityProvider = timelineAvailabilityProvider
), ChampMatchesContentMapper {

    /**
     * These override the base class's per-layout loading rows. The modern and classic skeletons
     * are built as non-live cards.
     */
    override val modernItems: List<FlexibleComposeItem> = listOf(MatchModernLoadItem(isLive = false))
    override val compactItems: List<FlexibleComposeItem> = listOf(MatchCompactLoadItem)
    override val classicItems: List<FlexibleComposeItem> = listOf(MatchClassicLoadItem(isLive = false))

    /**
     * These are three skeleton chips of fixed widths (63, 87 and 130 dp). They fill the chip row
     * while the matches load.
     */
    private val filterChipLoadPlaceholders: List<FlexibleComposeItem> = listOf(
        FilterChipLoadItem(width = 63.dp),
        FilterChipLoadItem(width = 87.dp),
        FilterChipLoadItem(width = 130.dp),
    )

    /**
     * The chip's selected flag is the effective value (available and chosen), not the raw filter
     * setting.
     */
    private fun liveFilter(selected: Boolean) = FilterChipParams(
        tag = "button:filter_live",
        labelTW = R.string.live.toTextWrapper(),
        selected = selected,
        leftImageResId = R.drawable.ic_live
    )

    /**
     * Only the video chip swaps its icon with its selection; the live and statistics chips keep
     * one icon.
     */
    private fun videoFilter(selected: Boolean) = FilterChipParams(
        tag = "button:filter_video",
        labelTW = R.string.with_videos.toTextWrapper(),
        selected = selected,
        leftImageResId = if (selected) R.drawable.ic_filter_video_selected else R.drawable.ic_filter_video_not_selected
    )

    private fun statisticsFilter(selected: Boolean) = FilterChipParams(
        tag = "button:filter_statistics",
        labelTW = R.string.with_statistics.toTextWrapper(),
        selected = selected,
        leftImageResId = R.drawable.ic_statistics
    )

    /**
     * If the sport or its name is null, the title falls back to an empty string.
     */
    override fun toAppBarUiState(sport: Sport?): AppBarUiState = AppBarUiState(title = sport?.name.orEmpty())

    /**
     * The third value of ContentUiState is the championship comment. It is only filled on Success;
     * Error and Loading pass "".
     */
    override fun toContentUiState(
        matchesResource: Resource2<List<ChampionshipMatches>>,
        betRadarIds: Map<Long, BetRadarId>,
        couponMatchIds: Set<Long>,
        coupon: CouponWrapper,
        videoIds: Map<Long, MatchVideoId>,
        cardType: UIMatchCardType,
        favouriteMatches: FavouriteMatches,
        filter1: ChampMatchesFilter1,
        filter2: ChampMatchesFilter2,
        filterStrategy: ChampMatchesFilterStrategy,
    ): ContentUiState = when (matchesResource) {
        is Resource2.Error -> ContentUiState(emptyList(), mapError(matchesResource.throwable), "")
        is Resource2.Loading -> ContentUiState(filterChipLoadPlaceholders, itemsForCardType(cardType), "")
        is Resource2.Success -> {
            val championships = matchesResource.data
            // The comment comes from the first championship alone; an empty list gives "".
            val champComment = championships.firstOrNull()?.championship?.comment.orEmpty()
            val allMatches = championships.flatMap { it.matches }
            // No matches at all gives the empty-state error, except under TIME_VIDEO_FILTERS with
            // a time filter other than ALL. In that case the list was narrowed by the request.
            // Execution falls to the else branch, timeAvailable adds the time chip, entries is
            // empty and defaultItems are shown, so the user can still reset the time filter.
            if (allMatches.isEmpty() && (filterStrategy != ChampMatchesFilterStrategy.TIME_VIDEO_FILTERS ||
                        filter1.withTimeFilter == TimeFilter.ALL)
            ) {
                // The error item uses the builder's default state and no chips are shown.
                ContentUiState(emptyList(), listOf(ErrorItem(errorUiState = buildErrorUiState { })), champComment)
            } else {
                // The statistics params are read once per call and shared by every statistics
                // check below.
                val params = statisticsChecker.params
                val hasStatistics = { m: MatchWithStakes -> statisticsChecker.checkStatistics(m.match, params).isEnabled }
                val hasVideo = { m: MatchWithStakes -> videoIds.hasVideo(m.match) }
                val isLive = { m: MatchWithStakes -> m.match.type == MatchType.LIVE }

                // A filter is offered only when a match can satisfy it; live only when live and
                // line matches are mixed. An unavailable filter never hides matches.
                val liveAvailable = filterStrategy == ChampMatchesFilterStrategy.LIVE_VIDEOS_STATISTICS_FILTERS &&
                        allMatches.any(isLive) && allMatches.any { it.match.type == MatchType.LINE }
                val videoAvailable = allMatches.any(hasVideo)
                val statisticsAvailable = allMatches.any(hasStatistics)
                val timeAvailable = filterStrategy == ChampMatchesFilterStrategy.TIME_VIDEO_FILTERS
                // The video and statistics choices come from filter1 or filter2, depending on the
                // strategy. The when covers both strategies.
                val (withVideo, withStatistics) = when (filterStrategy) {
                    ChampMatchesFilterStrategy.TIME_VIDEO_FILTERS -> filter1.withVideo to filter1.withStatistics
                    ChampMatchesFilterStrategy.LIVE_VIDEOS_STATISTICS_FILTERS -> filter2.withVideo to filter2.withStatistics
                }
                // A choice counts only if its filter is available. For example, withVideo = true
                // with no match having video leaves video false, so no match is dropped for video
                // and no video chip is shown.
                val live = liveAvailable && filter2.withLive
                val video = videoAvailable && withVideo
                val statistics = statisticsAvailable && withStatistics
                val time = timeAvailable && filter1.withTimeFilter != TimeFilter.ALL

                // With nothing available the chip row is empty. Under TIME_VIDEO_FILTERS
                // timeAvailable is always true, so that strategy always has a row.
                val filterItems = if (!liveAvailable && !videoAvailable && !statisticsAvailable && !timeAvailable) {
                    emptyList()
                } else {
                    buildList<FlexibleComposeItem> {
                        // CrutchPointItem leads every non-empty row. The chips follow in this
                        // order: clear, time, live, video, statistics.
                        add(CrutchPointItem)
                        // The clear chip appears only when at least two filters are active.
                        if (listOf(live, video, statistics, time).count { it } >= 2) add(ClearFilterChipItem)
                        // Only the time chip passes its active state as the third argument; the
                        // other chips pass false and carry their selection in their params.
                        if (timeAvailable) add(
                            FilterChipItem(FilterChipAction.TIME_DIALOG, filter1.withTimeFilter.toFilterChipParams(), time)
                        )
                        if (liveAvailable) add(FilterChipItem(FilterChipAction.LIVE_FILTER, liveFilter(live), false))
                        if (videoAvailable) add(FilterChipItem(FilterChipAction.TOGGLE_VIDEO, videoFilter(video), false))
                        if (statisticsAvailable) add(
                            FilterChipItem(FilterChipAction.TOGGLE_STATISTICS, statisticsFilter(statistics), false)
                        )
                    }
                }

                // Each championship keeps only the matches that pass every active filter. A
                // championship left empty is dropped instead of showing a header with no rows. For
                // example, with live on, a championship of only line matches disappears.
                val entries = championships.mapNotNullTo(ArrayList()) { champ ->
                    val matches = champ.matches.filter { m ->
                        (!live || isLive(m)) && (!video || hasVideo(m)) && (!statistics || hasStatistics(m))
                    }
                    if (matches.isEmpty()) null else MatchesMappingBy.ByChamp.Entry(
                        id = champ.championship.id.toString(),
                        sport = champ.sport,
                        matches = matches,
                        clickable = false,
                        addSportName = false,
                        championship = champ.championship,
                    )
                }
                // Filters that reject every match keep the chip row so they can be switched off.
                val contentItems = if (entries.isEmpty()) defaultItems else buildItems(
                    matchesMappingBy = MatchesMappingBy.ByChamp(entries),
                    matchesMappingParameters = MatchesMappingParameters(
                        betRadarIds = betRadarIds,
                        whoHasLinked = emptySet(),
                        topMatchesIds = couponMatchIds,
                        couponWrapper = coupon,
                        matchVideoIds = videoIds,
                        matchInfoParams = defaultParams,
                        uiMatchCardType = cardType,
                        favouriteMatches = favouriteMatches,
                        needsLottieAnimation = true,
                    )
                )
                // The chips and the match rows are built separately, so the chip row stays even
                // when no entries remain.
                ContentUiState(filterItems, contentItems, champComment)
            }
        }
    }
}
