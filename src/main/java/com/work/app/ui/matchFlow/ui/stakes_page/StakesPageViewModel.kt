/*
 * Builds the stakes page content for one match tab as a single StateFlow of ItemsAndTags,
 * recomputed whenever match data, the coupon, the expanded category ids, category info or tags,
 * the selected tag or the cache times change. The last result and the match data it came from sit
 * in mutable fields, so an emission for another match id re-emits the previous content unchanged.
 * On a successful load it refreshes any pending single-stake item held by the bridge and, once,
 * expands the first stakes category. Tag callbacks feed selectedTag back into the same flow and
 * log an analytics event.
 */
package com.work.app.ui.matchFlow.ui.stakes_page

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.work.adminapi.model.CategoriesInfo
import com.work.adminapi.model.CategoriesTags
import com.work.adminapi.model.CategoryTag
import com.work.api.model.Category
import com.work.api.model.Match
import com.work.api.model.MatchTab
import com.work.api.model.isLive
import com.work.app.model.Action
import com.work.app.model.CouponWrapper
import com.work.app.model.CurrentMatchData
import com.work.app.model.CurrentMatchMetaData
import com.work.app.model.OrdinarAnalyticsBundle
import com.work.app.model.OrdinarItem
import com.work.app.model.Screen
import com.work.app.model.baseMatch
import com.work.app.other.OrdinarItemBridge
import com.work.app.other.impl.OrdinarItemBridgeImpl
import com.work.app.report.event.ClickFilterBetTypeEvent
import com.work.app.report.impl.AppReportImpl
import com.work.app.repository.MatchRepository
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.CategoriesRepositoryImpl
import com.work.app.repository.impl.CouponRepositoryImpl
import com.work.app.repository.impl.CurrenciesRepositoryImpl
import com.work.app.repository.impl.FavouriteMatchesRepositoryImpl
import com.work.app.ui.matchFlow.MatchConstants
import com.work.app.ui.matchFlow.callbacks.AllCategoriesTagEvents
import com.work.app.ui.matchFlow.callbacks.CategoryTagEvents
import com.work.app.ui.matchFlow.item.CategoryWithStakesItem
import com.work.app.ui.matchFlow.ui.dialog_category_info.CategoryInfoDialogBundle
import com.work.app.ui.matchFlow.mapper.MatchTabContentMapper
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCore.widget.errorView.dispatchById
import com.work.app.uiCoreCompose.viewModel.ProceedStakeViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class StakesPageViewModel internal constructor(
    appReport: AppReportImpl,
    userRepository: UserRepository,
    couponRepository: CouponRepositoryImpl,
    ordinarItemBridge: OrdinarItemBridgeImpl,
    currenciesRepository: CurrenciesRepositoryImpl,
    matchTabContentMapper: MatchTabContentMapper,
    favouriteMatchesRepository: FavouriteMatchesRepositoryImpl,
    val matchTab: MatchTab,
    val fromScreen: Screen,
    val matchRepository: MatchRepository,
    val categoriesRepository: CategoriesRepositoryImpl,
) : ProceedStakeViewModel(
    MatchConstants.matchScreen,
    userRepository,
    null,
    favouriteMatchesRepository,
    appReport,
    couponRepository,
    currenciesRepository,
), ActionListener, CategoryTagEvents, AllCategoriesTagEvents {

    /**
     * Last content handed out by the combined flow; it starts as the mapper's default, and Loading
     * resets it to that default.
     */
    var itemsAndTags = matchTabContentMapper.itemsAndTags
    /**
     * Match the content was last built for; an incoming value whose matchId differs is ignored.
     */
    var currentMatchData: CurrentMatchData = CurrentMatchData.Loading(matchTab.matchId)
    /**
     * Set to true once a category has been auto-expanded, so that expansion happens at most once
     * per view model.
     */
    var categoryPreselected = false

    /**
     * Ids of expanded categories, passed to the mapper as favouriteIds and flipped by
     * toggleCategory.
     */
    val selectedCategoryIds = MutableStateFlow<Set<Int>>(emptySet())
    val selectedTag = MutableStateFlow<CategoryTag?>(null)
    val eventTypeName = matchTab.eventType.nameEN
    val filterState: MutableState<CategoryInfoDialogBundle?> = mutableStateOf(null)

    /**
     * With seven sources the values arrive as an array whose indices follow this argument order,
     * so reordering the sources breaks the casts below.
     */
    val itemsAndTagsFlow: StateFlow<ItemsAndTags> = combine(
        matchRepository.matchDataFlow,
        couponRepository.couponFlow,
        selectedCategoryIds,
        categoriesRepository.categoriesInfoFlow,
        categoriesRepository.categoriesTagsFlow,
        selectedTag,
        categoriesRepository.cacheTimes,
    ) { values ->
        val currentMatchData = values[0] as CurrentMatchData

        // A late value for a different match, such as the previous matchId, leaves the page as it
        // is by returning the current content.
        if (currentMatchData.matchId != this.currentMatchData.matchId) return@combine itemsAndTags

        when (currentMatchData) {

            is CurrentMatchData.Error -> {

                itemsAndTags = matchTabContentMapper.mapError(currentMatchData.throwable)
                this.currentMatchData = currentMatchData

            }

            is CurrentMatchData.Loading -> {
                itemsAndTags = matchTabContentMapper.itemsAndTags
                this.currentMatchData = currentMatchData

            }

            is CurrentMatchData.Success -> {

                // If the bridge holds a stake for this screen whose timestamp equals this match
                // id, the item is replaced with the same stake from the new data, or marked
                // unavailable when that apid is in no category.
                ordinarItemBridge.let {

                    val data = it.getData()

                    if (data != OrdinarItemBridge.defaultData) {

                        val screen = data.screen

                        if (screen == this.screen && data.timestamp == currentMatchData.matchId) {

                            // Categories are searched in order, and the first stake with a
                            // matching apid wins.
                            val stakeData = currentMatchData.categories.firstNotNullOfOrNull { categoryData ->
                                categoryData.stakes.find {
                                    val result = it.apid == data.apid

                                    result
                                }
                            }

                            if (stakeData != null) {

                                it.stateFlow.update {
                                    // The stored amount carries over, and the item is stamped with
                                    // the current time.
                                    OrdinarItem(stakeData, currentMatchData.match.preferableMatch, System.currentTimeMillis(), data.amount)
                                }

                            }
                            else {

                                it.markUnavailable()

                            }

                        }

                    }

                }

                // An event type id of 0 is what turns on isPersonalTagsEnable in the mapper.
                val isOutright = matchTab.eventType.id == 0
                val couponWrapper = values[1] as CouponWrapper
                val selectedCategoryIds = values[2] as Set<Int>
                val categoriesInfo = values[3] as CategoriesInfo
                val categoriesTags = values[4] as CategoriesTags
                // Only the tag uses a safe cast, since selectedTag may be null; the other casts
                // are unchecked and rely on the source order.
                val selectedTag = values[5] as? CategoryTag
                val categoriesCacheTimes = values[6] as Map<String, Long>

                val content = matchTabContentMapper.mapContent(
                    isPersonalTagsEnable = isOutright,
                    couponWrapper = couponWrapper,
                    favouriteIds = selectedCategoryIds,
                    categoriesTags = categoriesTags,
                    categoriesInfo = categoriesInfo,
                    categoryTag = selectedTag,
                    matchData = currentMatchData,
                    actualCounts = categoriesCacheTimes
                )

                // Example: with no ids expanded, the first stakes category (id 5) is toggled, and
                // the default content is emitted for this pass; the set becomes {5}, the block
                // runs again, and the content is then mapped with {5}. currentMatchData is left
                // unchanged during the skipped pass.
                if (!categoryPreselected) {

                    // Only CategoryWithStakesItem entries are eligible, and the first in list
                    // order is chosen.
                    val preselectingCategory = content.items
                        .filterIsInstance<CategoryWithStakesItem>()
                        .firstOrNull()?.category

                    if (preselectingCategory != null) {

                        // Expand the first stakes category once; the toggle triggers a new emission
                        categoryPreselected = true
                        toggleCategory(preselectingCategory)
                        return@combine matchTabContentMapper.itemsAndTags

                    }
                    else {

                        // With no stakes category present, the content is accepted while
                        // preselection stays pending for a later emission.
                        itemsAndTags = content
                        this.currentMatchData = currentMatchData

                    }

                }
                else {

                    itemsAndTags = content
                    this.currentMatchData = currentMatchData

                }

            }

        }

        // The result is shared through stateIn in this view model's scope while there are
        // subscribers, starting from the current itemsAndTags.
        itemsAndTags
    }.stateIn(this, SharingStarted.WhileSubscribed(), itemsAndTags)

    /**
     * A null tag makes the combine block re-map the content with no tag selected.
     */
    override fun onAllTagsSelected() {

        selectedTag.update { null }

    }

    /**
     * The tag is stored first, and the event is logged only when a base match is known; its name
     * prefers the ru entry, then en, and otherwise "Unknown".
     */
    override fun onCategoryTagClick(categoryTag: CategoryTag) {

        selectedTag.update { categoryTag }

        categoryTag?.let {

            getCurrentBaseMatch()?.let { baseMatch ->

                val categoryName = categoryTag.name?.get("ru") ?: categoryTag.name?.get("en") ?: "Unknown"
                val isLive = baseMatch.type.isLive()

                appReport.logEvent(
                    ClickFilterBetTypeEvent(
                        type = categoryName,
                        isLive = isLive,
                        champId = baseMatch.championship.id,
                        matchId = baseMatch.id,
                        sportId = baseMatch.sport.id,
                        matchTab = matchTab,
                        matchName = baseMatch.name,
                        champName = baseMatch.championship.name,
                        sportName = baseMatch.sport.name
                    )
                )

            }

        }

    }

    override fun onActionSelected(action: Action) {

        // An action with id 4100 is routed to matchRepository.clearMatch through dispatchById.
        action.dispatchById(4100, this, matchRepository::clearMatch)

    }

    /**
     * The screen is FAST_BET_POPUP for a fast bet and ORDINAR_BET otherwise. The tab and base
     * match id come from the current match metadata.
     */
    override fun createAnalyticsBundle(fastBet: Boolean, timestamp: Long,): OrdinarAnalyticsBundle {

        val screen = if (fastBet) {

            Screen.FAST_BET_POPUP

        } else {

            Screen.ORDINAR_BET

        }

        val matchSource = matchRepository.matchMetaDataFlow.value.match

        val eventType: MatchTab?
        val timestamp2: Long

        // A Base source uses its own match id, and a Linked source uses its base match's id. With
        // no source the tab is null, and the id falls back to matchIdFlow.
        when (matchSource) {

            is CurrentMatchMetaData.MatchSource.Base -> {

                val match = matchSource.match
                eventType = matchSource.matchTab
                timestamp2 = match.id

            }
            is CurrentMatchMetaData.MatchSource.Linked -> {

                val match = matchSource.baseMatch
                eventType = matchSource.matchTab
                timestamp2 = match.id

            }
            null -> {

                eventType = null
                timestamp2 = matchRepository.matchIdFlow.value

            }

        }

        return OrdinarAnalyticsBundle(screen = screen, matchTab = eventType, isFastBet = fastBet,fromScreen = this.screen, baseMatchId = timestamp2,)

    }

    /**
     * Returns null while the metadata holds no match source.
     */
    fun getCurrentBaseMatch(): Match? {

        return (matchRepository.matchMetaDataFlow.value.match)?.baseMatch

    }

    /**
     * Puts filterState back to null, the value it starts with.
     */
    fun closeCategoryInfoDialog() {
        filterState.value = null
    }

    /**
     * Flips membership: {3} with id 3 gives {}, and with id 7 gives {3, 7}. Each change re-runs
     * the combine block. The check reads the value at call time, separately from the update.
     */
    fun toggleCategory(category: Category) {

        if (selectedCategoryIds.value.contains(category.id)) {

            selectedCategoryIds.update { it - category.id }

        }
        else {

            selectedCategoryIds.update { it + category.id }

        }

    }

}
