/*
 * Turns the favourites state into a screen state made of two lists: a row of filter chips and the
 * match items grouped by championship. buildContentUiState first drops entries that are being
 * deleted, and also entries of other sports unless sportId is -20199. It then counts how many of
 * the remaining matches could satisfy each filter and builds a FavouritesMatchesFilterWrapper,
 * which hides filters that no match can satisfy and clears their stored selection. It builds the
 * chip row from that wrapper and narrows the entries by the active filters. The matches that
 * remain are grouped by consecutive championship and passed to the inherited buildItems.
 */
package com.work.app.ui.favouritesFlow.nested.favouritesPage.impl

import com.olimp.app.R
import com.work.api.model.Championship
import com.work.api.model.MatchType
import com.work.api.model.MatchWithStakes
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.BetRadarId
import com.work.app.model.CouponWrapper
import com.work.app.model.FavouriteMatches
import com.work.app.model.FavouriteMatchesFilter
import com.work.app.model.MatchesFrom
import com.work.app.model.TimeFilter
import com.work.app.model.UIMatchCardType
import com.work.app.model.applyTimeFilter
import com.work.app.model.hasVideo
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.model.toFilterChipParams
import com.work.app.other.StatisticsChecker
import com.work.app.other.TimelineAvailabilityProvider
import com.work.app.ui.common.item.CrutchPointItem
import com.work.app.ui.common.mapper.AbstractMatchesContentMapper
import com.work.app.ui.common.model.MatchesMappingBy
import com.work.app.ui.common.model.MatchesMappingParameters
import com.work.app.ui.common.model.defaultParams
import com.work.app.ui.favouritesFlow.nested.favouritesPage.FavouritesPageContentMapper
import com.work.app.ui.favouritesFlow.nested.favouritesPage.model.ContentUiState
import com.work.app.ui.favouritesFlow.nested.favouritesPage.model.FilterChipAction
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.uiCoreCompose.components.filterChip.item.ClearFilterChipItem
import com.work.app.uiCoreCompose.components.filterChip.item.FilterChipItem
import com.work.app.uiCoreCompose.components.filterChip.model.FilterChipParams
import com.work.app.util.isOneOf
import com.work.videosapi.model.MatchVideoId

/**
 * Passes MatchesFrom.FAVOURITES_SCREEN and the three collaborators to
 * AbstractMatchesContentMapper, so statisticsChecker, buildItems and defaultItems used below come
 * from that base class.
 */
internal class FavouritesPageContentMapperImpl(
    statisticsChecker: StatisticsChecker,
    errorMessageHandler: ErrorMessageHandler,
    timelineAvailabilityProvider: TimelineAvailabilityProvider,
) : AbstractMatchesContentMapper(
    matchesFrom = MatchesFrom.FAVOURITES_SCREEN,
    statisticsChecker = statisticsChecker,
    errorMessageHandler = errorMessageHandler,
    timelineAvailabilityProvider = timelineAvailabilityProvider,
), FavouritesPageContentMapper {

    /**
     * Holds the effective state of each filter for one build: a with flag holding the selection
     * and a withAvailable flag that is true when at least one match could pass that filter.
     * buildContentUiState creates a new one on each call, so it never outlives a single mapping.
     */
    data class FavouritesMatchesFilterWrapper(
        val withLive: Boolean,
        val withLiveAvailable: Boolean,
        val withVideo: Boolean,
        val withVideoAvailable: Boolean,
        val withTimeFilter: TimeFilter,
        val withTimeFilterAvailable: Boolean,
        val withStatistics: Boolean,
        val withStatisticsAvailable: Boolean,
        val withUncompleted: Boolean,
        val withUncompletedAvailable: Boolean,
    ) {
        /**
         * When this is false, the chip row is empty and no filtering runs, so all entries are
         * shown.
         */
        val anyAvailable: Boolean =
            withLiveAvailable || withVideoAvailable ||
                    withTimeFilterAvailable || withStatisticsAvailable || withUncompletedAvailable
        /**
         * Counts only filters that are both offered and switched on, with a time filter counting
         * as on when it is anything but ALL. For example, live on, video on and time ALL gives 2,
         * which makes the clear chip appear.
         */
        val activeFilterCount: Int = run {
            var count = 0
            // A selection whose filter is not available never counts. buildContentUiState already
            // forces such selections off, so both checks agree.
            if (withLiveAvailable && withLive) count++
            if (withVideoAvailable && withVideo) count++
            if (withTimeFilterAvailable && withTimeFilter != TimeFilter.ALL) count++
            if (withStatisticsAvailable && withStatistics) count++
            if (withUncompletedAvailable && withUncompleted) count++
            count
        }
    }

    /**
     * Chip parameters come in selected and unselected pairs that share a tag and a label. Each
     * pair is built once per mapper and reused on every call instead of being rebuilt per chip.
     */
    private val liveChipSelected = FilterChipParams(
        "button:filter_live",
        R.string.live.toTextWrapper(),
        selected = true,
        leftImageResId = R.drawable.ic_live
    )
    private val liveChipUnselected = FilterChipParams(
        "button:filter_live",
        R.string.live.toTextWrapper(),
        selected = false,
        leftImageResId = R.drawable.ic_live
    )
    /**
     * The video pair also swaps its icon with the selection state, whereas the live and statistics
     * pairs keep the same icon in both states.
     */
    private val videoChipSelected = FilterChipParams(
        "button:filter_video",
        R.string.with_videos.toTextWrapper(),
        selected = true,
        leftImageResId = R.drawable.ic_filter_video_selected
    )
    private val videoChipUnselected = FilterChipParams(
        "button:filter_video",
        R.string.with_videos.toTextWrapper(),
        selected = false,
        leftImageResId = R.drawable.ic_filter_video_not_selected
    )
    private val statisticsChipSelected = FilterChipParams(
        "button:filter_statistics",
        R.string.with_statistics.toTextWrapper(),
        selected = true,
        leftImageResId = R.drawable.ic_statistics
    )
    private val statisticsChipUnselected = FilterChipParams(
        "button:filter_statistics",
        R.string.with_statistics.toTextWrapper(),
        selected = false,
        leftImageResId = R.drawable.ic_statistics
    )
    /**
     * The uncompleted chip is tagged button:filter_open and, like the video chip, switches its
     * icon when it is selected.
     */
    private val uncompletedChipSelected = FilterChipParams(
        "button:filter_open",
        R.string.uncompleted.toTextWrapper(),
        selected = true,
        leftImageResId = R.drawable.ic_filter_time_selected
    )
    private val uncompletedChipUnselected = FilterChipParams(
        "button:filter_open",
        R.string.uncompleted.toTextWrapper(),
        selected = false,
        leftImageResId = R.drawable.ic_filter_time_not_selected
    )

    /**
     * Returns a ContentUiState whose first list is the chip row and whose second list is the match
     * content.
     */
    override fun buildContentUiState(
        sportId: Int,
        betRadarIds: Map<Long, BetRadarId>,
        topMatchesIds: Set<Long>,
        couponWrapper: CouponWrapper,
        matchVideoIds: Map<Long, MatchVideoId>,
        uiMatchCardType: UIMatchCardType,
        favouriteMatches: FavouriteMatches,
        favouriteMatchesFilter: FavouriteMatchesFilter,
    ): ContentUiState {
        // While matches are loading or failed, both lists are empty, so the screen shows neither
        // chips nor matches.
        return when (favouriteMatches) {
            is FavouriteMatches.Error, is FavouriteMatches.Loading ->
                ContentUiState(emptyList(), emptyList())

            is FavouriteMatches.Success -> {
                // items keeps every entry, including those being deleted. It is passed unfiltered
                // to buildItems further down.
                val items = favouriteMatches.entries
                // Only this exact sportId skips the per-sport filter. The same flag later sets
                // addSportName on every championship group.
                val withAnySport = sportId == -20199
                // This is a var because the active filters may replace it with a narrower list
                // further down.
                var entriesFiltered = items.filter { entry ->
                    when (entry.state) {
                        // Entries that are being added or updated are still shown; only DELETING
                        // entries are hidden. Because the when is exhaustive, a new State value
                        // must be placed in one branch before the code will compile.
                        FavouriteMatches.State.REAL, FavouriteMatches.State.ADDING, FavouriteMatches.State.UPDATING -> true
                        FavouriteMatches.State.DELETING -> false
                    }
                }.let { entriesFiltered ->
                    if (withAnySport) entriesFiltered
                    else entriesFiltered.filter { it.data.match.sport.id == sportId }
                }
                // betradarStorage is used by the filtering step and availabilityStorage by the
                // counting step. Both read the same statisticsChecker.params property.
                val betradarStorage = statisticsChecker.params
                val matchesWithStakes = entriesFiltered.map { it.data }
                val availabilityStorage = statisticsChecker.params

                // Each counter decides whether its filter is offered; a filter is offered only
                // when its count is above zero.
                var liveCount = 0
                var timeFilterCount = 0
                var videoCount = 0
                var statisticsCount = 0
                var uncompletedCount = 0
                // timeFilterCount and uncompletedCount use the same LINE-or-LIVE test, so the time
                // chip and the uncompleted chip always appear or disappear together.
                for (matchWithStakes in matchesWithStakes) {
                    val match = matchWithStakes.match
                    if (match.type == MatchType.LIVE) liveCount++
                    if (match.type.isOneOf(arrayOf(MatchType.LINE, MatchType.LIVE))) timeFilterCount++
                    if (matchVideoIds.hasVideo(match)) videoCount++
                    if (statisticsChecker.checkStatistics(match, availabilityStorage).isEnabled) statisticsCount++
                    if (match.type.isOneOf(arrayOf(MatchType.LIVE, MatchType.LINE))) uncompletedCount++
                }

                // A filter is offered only when at least one match can satisfy it
                val favouritesMatchesFilterWrapper = FavouritesMatchesFilterWrapper(
                    withLive = if (liveCount == 0) false else favouriteMatchesFilter.withLive,
                    withLiveAvailable = liveCount > 0,
                    withVideo = if (videoCount == 0) false else favouriteMatchesFilter.withVideo,
                    withVideoAvailable = videoCount > 0,
                    withTimeFilter = if (timeFilterCount == 0) TimeFilter.ALL else favouriteMatchesFilter.withTimeFilter,
                    withTimeFilterAvailable = timeFilterCount > 0,
                    withStatistics = if (statisticsCount == 0) false else favouriteMatchesFilter.withStatistics,
                    withStatisticsAvailable = statisticsCount > 0,
                    withUncompleted = if (uncompletedCount == 0) false else favouriteMatchesFilter.withUncompleted,
                    withUncompletedAvailable = uncompletedCount > 0,
                )
                // When no filter is available, the chip row is empty, so CrutchPointItem and the
                // clear chip are left out as well.
                val mainListItems = if (!favouritesMatchesFilterWrapper.anyAvailable) {
                    emptyList()
                } else buildList {
                    // Whenever the row is shown it starts with CrutchPointItem, followed by the
                    // chips in a fixed order: clear, time, live, video, statistics, uncompleted.
                    add(CrutchPointItem)
                    // The clear chip appears only when two or more filters are active. With a
                    // single active filter, tapping that chip is enough to reset it.
                    if (favouritesMatchesFilterWrapper.activeFilterCount >= 2) {
                        add(ClearFilterChipItem)
                    }
                    // The time chip takes its parameters from the TimeFilter itself. Its third
                    // argument is true only for a time filter other than ALL, while every other
                    // chip passes false.
                    if (favouritesMatchesFilterWrapper.withTimeFilterAvailable) {
                        add(
                            FilterChipItem(
                                FilterChipAction.TIME_FILTER,
                                favouritesMatchesFilterWrapper.withTimeFilter.toFilterChipParams(),
                                favouritesMatchesFilterWrapper.withTimeFilter != TimeFilter.ALL,
                            )
                        )
                    }
                    if (favouritesMatchesFilterWrapper.withLiveAvailable) {
                        add(
                            FilterChipItem(
                                FilterChipAction.LIVE_FILTER,
                                if (favouritesMatchesFilterWrapper.withLive) liveChipSelected else liveChipUnselected,
                                false,
                            )
                        )
                    }
                    if (favouritesMatchesFilterWrapper.withVideoAvailable) {
                        add(
                            FilterChipItem(
                                FilterChipAction.VIDEO_FILTER,
                                if (favouritesMatchesFilterWrapper.withVideo) videoChipSelected else videoChipUnselected,
                                false,
                            )
                        )
                    }
                    if (favouritesMatchesFilterWrapper.withStatisticsAvailable) {
                        add(
                            FilterChipItem(
                                FilterChipAction.STATISTICS_FILTER,
                                if (favouritesMatchesFilterWrapper.withStatistics) statisticsChipSelected else statisticsChipUnselected,
                                false,
                            )
                        )
                    }
                    if (favouritesMatchesFilterWrapper.withUncompletedAvailable) {
                        add(
                            FilterChipItem(
                                FilterChipAction.UNCOMPLETED_FILTER,
                                if (favouritesMatchesFilterWrapper.withUncompleted) uncompletedChipSelected else uncompletedChipUnselected,
                                false,
                            )
                        )
                    }
                }

                // Filtering runs only when at least one filter is offered; otherwise
                // entriesFiltered stays as it was after the state and sport step.
                if (favouritesMatchesFilterWrapper.anyAvailable) {
                    // The active filters combine with AND, so an entry is kept only if it passes
                    // every one of them. For example, with live and video both on, a live match
                    // without a video is dropped.
                    val filteredEntries = entriesFiltered.filter { entry ->
                        var allow = true

                        val match = entry.data.match
                        if (favouritesMatchesFilterWrapper.withLiveAvailable &&
                            favouritesMatchesFilterWrapper.withLive &&
                            match.type != MatchType.LIVE
                        ) allow = false
                        if (favouritesMatchesFilterWrapper.withVideoAvailable &&
                            favouritesMatchesFilterWrapper.withVideo &&
                            !matchVideoIds.hasVideo(match)
                        ) allow = false
                        if (favouritesMatchesFilterWrapper.withStatisticsAvailable &&
                            favouritesMatchesFilterWrapper.withStatistics &&
                            !statisticsChecker.checkStatistics(
                                match,
                                betradarStorage
                            ).isEnabled
                        ) allow = false
                        // A time filter of ALL lets every match through. Otherwise the match
                        // itself decides, through applyTimeFilter.
                        if (favouritesMatchesFilterWrapper.withTimeFilterAvailable &&
                            favouritesMatchesFilterWrapper.withTimeFilter != TimeFilter.ALL &&
                            !match.applyTimeFilter(favouritesMatchesFilterWrapper.withTimeFilter)
                        ) allow = false
                        // With uncompleted on, only LINE and LIVE matches remain, which is the
                        // same test that made the uncompleted chip available.
                        if (favouritesMatchesFilterWrapper.withUncompletedAvailable &&
                            favouritesMatchesFilterWrapper.withUncompleted
                        ) {
                            if (!match.type.isOneOf(arrayOf(MatchType.LINE, MatchType.LIVE))) allow = false
                        }
                        allow
                    }
                    // If the active filters reject every entry, the chips are kept so the user can
                    // change them, and defaultItems from the base mapper becomes the content in
                    // place of matches.
                    if (filteredEntries.isEmpty()) {
                        return ContentUiState(mainListItems, defaultItems)
                    }
                    entriesFiltered = filteredEntries
                }

                // This branch is reached only when nothing survived the state and sport step. Any
                // surviving match would have made some filter available, and an empty filtered
                // result returns above, so here the chip row is empty too.
                if (entriesFiltered.isEmpty()) {
                    ContentUiState(mainListItems, emptyList())
                } else {
                    // Consecutive matches of the same championship share one group
                    val groups = ArrayList<ArrayList<MatchWithStakes>>()
                    // A new group starts whenever the championship differs from the previous
                    // entry's, so order decides grouping. For example, championships A, A, B, A
                    // give three groups: [A, A], [B] and [A].
                    var championship: Championship? = null
                    for (entry in entriesFiltered) {
                        val match = entry.data.match
                        val group = if (championship != match.championship) {
                            championship = match.championship
                            ArrayList<MatchWithStakes>().also { groups.add(it) }
                        } else {
                            groups.last()
                        }
                        group.add(entry.data)
                    }
                    groups
                        .map { group ->
                            val matchWithStakes = group.first()
                            val match = matchWithStakes.match
                            MatchesMappingBy.ByChamp.Entry(
                                id = "${match.championship.id}_${match.id}",
                                sport = match.sport,
                                matches = group,
                                clickable = true,
                                addSportName = withAnySport,
                                championship = match.championship,
                            )
                        }
                        .let { MatchesMappingBy.ByChamp(ArrayList(it)) }
                        .let { matchesByChamp ->
                            val favouritesItems = buildItems(
                                matchesByChamp,
                                MatchesMappingParameters(
                                    betRadarIds = betRadarIds,
                                    whoHasLinked = emptySet(),
                                    topMatchesIds = topMatchesIds,
                                    couponWrapper = couponWrapper,
                                    matchVideoIds = matchVideoIds,
                                    matchInfoParams = defaultParams,
                                    uiMatchCardType = uiMatchCardType,
                                    favouriteMatches = FavouriteMatches.Success(
                                        entries = items,
                                        timestamp = 0
                                    ),
                                    needsLottieAnimation = false,
                                )
                            )
                            // On this path the chip row is kept next to the grouped match items
                            // built by buildItems.
                            ContentUiState(mainListItems, favouritesItems)
                        }
                }
            }
        }
    }

    /**
     * All three item lists below are the same empty list, so modernItems, compactItems and
     * classicItems always return nothing.
     */
    private val leadingItems = emptyList<FlexibleItem<*>>()
    private val middleItems = leadingItems
    private val trailingItems = middleItems

    /**
     * Each getter returns the stored empty list on every call instead of building a new list.
     */
    override val modernItems: List<FlexibleItem<*>>
        get() = leadingItems
    override val compactItems: List<FlexibleItem<*>>
        get() = middleItems
    override val classicItems: List<FlexibleItem<*>>
        get() = trailingItems
}
