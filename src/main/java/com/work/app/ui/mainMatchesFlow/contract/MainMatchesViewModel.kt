/*
 * Builds the main matches screen state by combining ten repository and storage streams into one
 * MainUiState. MainMatchesContentMapper produces that state according to whether Main is loading,
 * has failed or has succeeded. Most dependencies are passed on to AbstractMainMatchesViewModel,
 * and this class adds the uiState pipeline and a fixed header. On success the transform also has
 * side effects: it pushes matches to ordinarItemBridge and may clear selectedIds or reset or
 * change the filter, and both of these are themselves inputs of the same combine. The state is
 * shared only while it has subscribers and starts from the mapper's loading state.
 */
package com.work.app.ui.mainMatchesFlow.contract

import com.work.app.mainloading.MainRepository
import com.work.app.mainloading.model.Main
import com.work.app.model.BetRadarId
import com.work.app.model.CouponWrapper
import com.work.app.model.FavouriteMatches
import com.work.app.model.FilterResetType
import com.work.app.model.MainMatchesFilter
import com.work.app.model.SeenStories
import com.work.app.model.User
import com.work.app.other.CommonUpdateEvent
import com.work.app.other.LinkResolver
import com.work.app.other.OrdinarItemBridge
import com.work.app.report.AppReport
import com.work.app.repository.CouponRepository
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.FavouriteMatchesRepository
import com.work.app.repository.IdsRepository
import com.work.app.repository.MainMatchesFilterRepository
import com.work.app.repository.TopMatchesIdsRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.MainMatchesStorage
import com.work.app.storage.StoriesStatisticsStorage
import com.work.app.storage.UISettings
import com.work.app.ui.mainMatchesFlow.AbstractMainMatchesViewModel
import com.work.app.ui.mainMatchesFlow.mapper.EmptyParams
import com.work.app.ui.mainMatchesFlow.mapper.ErrorParams
import com.work.app.ui.mainMatchesFlow.mapper.LoadingParams
import com.work.app.ui.mainMatchesFlow.mapper.MainMatchesContentMapper
import com.work.app.ui.mainMatchesFlow.mapper.SuccessParams
import com.work.app.ui.mainMatchesFlow.model.Empty
import com.work.app.ui.mainMatchesFlow.model.MainMatchesHeaderConfig
import com.work.app.ui.mainMatchesFlow.model.MainUiState
import com.work.app.ui.mainMatchesFlow.utils.MainMatchesConstants
import com.work.videosapi.model.MatchVideoId

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * Five parameters are not passed to the superclass: idsRepository, commonUpdateEvent,
 * ordinarItemBridge, mainMatchesContentMapper and storiesStatisticsStorage. In this class they are
 * used only to build uiState.
 */
internal class MainMatchesViewModel(
    appReport: AppReport,
    uiSettings: UISettings,
    linkResolver: LinkResolver,
    idsRepository: IdsRepository,
    userRepository: UserRepository,
    mainRepository: MainRepository,
    couponRepository: CouponRepository,
    commonUpdateEvent: CommonUpdateEvent,
    ordinarItemBridge: OrdinarItemBridge,
    mainMatchesStorage: MainMatchesStorage,
    currenciesRepository: CurrenciesRepository,
    filterRepository: MainMatchesFilterRepository,
    topMatchesIdsRepository: TopMatchesIdsRepository,
    mainMatchesContentMapper: MainMatchesContentMapper,
    storiesStatisticsStorage: StoriesStatisticsStorage,
    favouriteMatchesRepository: FavouriteMatchesRepository
) : AbstractMainMatchesViewModel(
    appReport,
    uiSettings,
    userRepository,
    couponRepository,
    currenciesRepository,
    topMatchesIdsRepository,
    favouriteMatchesRepository,
    linkResolver,
    mainRepository,
    mainMatchesStorage,
    filterRepository
) {

    /**
     * No reference to the mutable flow is kept, so nothing in this class can change the header
     * from Empty afterwards.
     */
    override val headerConfig: StateFlow<MainMatchesHeaderConfig> = MutableStateFlow(Empty)

    /**
     * With ten inputs, combine uses its vararg form, which hands the latest values over as one
     * array. Each value is read back by position, so these indices must match the argument order:
     * 0 main, 1 coupon, 2 filter, 3 bet radar ids, 4 video ids, 5 favourites, 6 selectedIds, 7
     * seen stories, 8 user. Index 9, the update events, is never read and only triggers a
     * recomputation.
     */
    override val uiState: StateFlow<MainUiState> =
        combine(
            mainRepository.main,
            couponRepository.couponFlow,
            filterRepository.filterFlow,
            idsRepository.betRadarIdsFlow,
            idsRepository.videoIdsFlow,
            favouriteMatchesRepository.favouritesFlow,
            selectedIds,
            storiesStatisticsStorage.seenStoriesFlow,
            userRepository.userFlow,
            commonUpdateEvent.updates
        ) { values ->
            when (val main = values[0] as Main) {
                is Main.Loading -> {
                    // All other inputs are ignored here, so changes to the coupon or filter during
                    // loading produce the same loading state again.
                    mainMatchesContentMapper.mapLoading(LoadingParams)
                }

                is Main.Error -> {
                    // Only the throwable is passed on; no other input affects the error state.
                    mainMatchesContentMapper.mapError(ErrorParams(main.throwable))
                }

                is Main.Success -> {
                    // This runs on every recomputation while Main is Success, including when only
                    // an unrelated input such as the coupon changes, so the bridge can receive the
                    // same matches repeatedly.
                    ordinarItemBridge.showMatches(main.matchesWithStakes, screen)

                    // When there is no content at all, the selection and filter are cleared as if
                    // the reset button were pressed, and the empty state is shown instead of a
                    // success layout.
                    if (main.contents.isEmpty()) {
                        selectedIds.update { emptySet() }
                        filterRepository.resetFilter(
                            FilterResetType.CLICK_BY_RESET_BUTTON,
                            screen
                        )
                        mainMatchesContentMapper.mapEmpty(EmptyParams)
                    } else {
                        // These generic casts are unchecked because of erasure, so the map's key
                        // and value types are never verified here. A misordered index only fails
                        // when one of its elements is used.
                        val seenStories = values[7] as Map<String, SeenStories>
                        val favMatches = values[5] as FavouriteMatches
                        val mainMatchesFilter = values[2] as MainMatchesFilter
                        // Here contents exist but no match has stakes. The same reset happens, but
                        // a success layout is still built, with the sport, bet radar ids, video
                        // ids and expanded championships set to empty values instead of read from
                        // their inputs.
                        if (main.matchesWithStakes.isEmpty()) {
                            selectedIds.value = emptySet<Long>()
                            filterRepository.resetFilter(
                                FilterResetType.CLICK_BY_RESET_BUTTON,
                                MainMatchesConstants.screen
                            )
                            mainMatchesContentMapper.mapSuccess(
                                SuccessParams(
                                    user = values[8] as User?,
                                    success = main,
                                    filterSport = null,
                                    betRadarIds = emptyMap<Long, BetRadarId>(),
                                    seenStories = seenStories,
                                    couponWrapper = values[1] as CouponWrapper,
                                    matchVideoIds = emptyMap<Long, MatchVideoId>(),
                                    favouriteMatches = favMatches,
                                    mainMatchesFilter = mainMatchesFilter,
                                    expandedChampionships = emptySet<Long>(),
                                )
                            )
                        } else {
                            // The filter's sport id is resolved against this Main's sports. With
                            // no sport in the filter the result is null; with withSport id 5 and a
                            // sport of id 5 in main.sports, that sport object is used.
                            val sport = mainMatchesFilter.withSport?.id?.let { sportId ->
                                main.sports.find { it.id == sportId }
                                    ?: run {
                                        // The filtered sport is gone: drop it from the filter and show loading
                                        filterRepository.setFilter(filterRepository.filter.copy(withSport = null))
                                        // The labelled return leaves the whole transform and not
                                        // just run, so this round emits loading. The copy above is
                                        // based on filterRepository.filter rather than on the
                                        // mainMatchesFilter read from values.
                                        return@combine mainMatchesContentMapper.mapLoading(LoadingParams)
                                    }
                            }
                            // This is the full success case. Every input is used, and selectedIds
                            // is passed as the set of expanded championships.
                            mainMatchesContentMapper.mapSuccess(
                                SuccessParams(
                                    user = values[8] as User?,
                                    success = main,
                                    filterSport = sport,
                                    betRadarIds = values[3] as Map<Long, BetRadarId>,
                                    seenStories = seenStories,
                                    couponWrapper = values[1] as CouponWrapper,
                                    matchVideoIds = values[4] as Map<Long, MatchVideoId>,
                                    favouriteMatches = favMatches,
                                    mainMatchesFilter = mainMatchesFilter,
                                    expandedChampionships = values[6] as Set<Long>,
                                )
                            )
                        }
                    }
                }
            }
        }.stateIn(
            scope = this,
            started = SharingStarted.WhileSubscribed(),
            initialValue = mainMatchesContentMapper.mapLoading(LoadingParams)
        )
}
