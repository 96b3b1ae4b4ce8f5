/*
 * Renders the favourites page as a filter-chip row above an island that holds a lazy list, with
 * both read from the view model's contentState. Coupon, favourite and match item events are built
 * through remember helpers and merged into one callback object for the list. When a stake is
 * selected, its index is kept in indexState. After a stake is proceeded, the ordinar bar reacts to
 * the result and the list scrolls back to that stored index. The time filter dialog and a
 * route-bound scroll handler are wired up alongside.
 */
package com.work.app.ui.favouritesFlow.nested.favouritesPage.impl

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.api.model.Championship
import com.work.api.model.Sport
import com.work.app.model.FilterResetType
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.ProceedStakeResult
import com.work.app.navigation.events.GlobalEventsHolder
import com.work.app.navigation.events.ShowHideOrdinarEvent
import com.work.app.navigation.events.hideOrdinar
import com.work.app.ui.common.MatchItemContract
import com.work.app.ui.common.event.ChampEvents
import com.work.app.ui.common.event.ResetFilterEvents
import com.work.app.ui.common.rememberCouponEvents
import com.work.app.ui.common.rememberFavouritesEvents
import com.work.app.ui.common.rememberMatchItemContract
import com.work.app.ui.common.rememberStakeSelectedCallback
import com.work.app.ui.timeFilterDialogFlow.TimeFilterDialog
import com.work.app.uiCoreCompose.components.filterChip.component.FiltersContainer
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.island.IslandBox
import com.work.app.uiCoreCompose.components.list.HandleListHolderScroll
import com.work.app.uiCoreCompose.components.list.scrollToSelectedItem
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.theme.listBottomPadding
import com.work.app.uiCoreCompose.theme.listTopPadding
import kotlinx.coroutines.launch

@Composable
internal fun FavouritesPageContent(
    selectedIndex: Int,
    modifier: Modifier,
    favouritesPageContract: FavouritesPageViewModel,
    onScrolledToSelectedStake: () -> Unit,
) {
    // One list state is shared by HandleListHolderScroll, the scroll after a stake is proceeded
    // and FlexibleLazyColumn, so all three move the same list.
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val contentState = favouritesPageContract.contentState.collectAsStateWithLifecycle()
    val density = LocalDensity.current

    // Holds the index last reported by the stake-selected callback; it stays null until a stake is
    // selected, and then the scroll target passed below is null.
    val indexState = remember {
        mutableStateOf<Int?>(null)
    }

    // The dialog is driven by the view model's timeFilterDialog state.
    TimeFilterDialog(favouritesPageContract.timeFilterDialog)

    // Bound to the favourite matches route pattern and to the caller's selectedIndex, reusing this
    // page's scope and listState.
    HandleListHolderScroll(
        scope,
        "/favourite_matches/{screen_bundle}/{no_anim}",
        listState,
        selectedIndex,
        tween(250),
        50.dp,
        2,
    )

    // The trailing lambda calls proceedStake once and acts on the result. It then launches the
    // scroll without waiting for it and returns that same result to its caller.
    val couponEvents = rememberCouponEvents(
        favouritesPageContract,
        favouritesPageContract::placeFastBet,
        favouritesPageContract::resetFastBet,
    ) { couponItemState ->
        val result = favouritesPageContract.proceedStake(couponItemState)
        // Shows or hides the ordinar bar as the result says, as OrdinarVisibilityHandler does (out of the
        // build: it reads states this screen does not hold).
        when (result) {
            is ProceedStakeResult.Show -> GlobalEventsHolder.sendShowHideOrdinarEvent(ShowHideOrdinarEvent.ShowOrdinar(result.ordinarItem, null, result.ordinarAnalyticsBundle, null))
            is ProceedStakeResult.Hide -> hideOrdinar(HideOrdinarStrategy.UI_AND_DATA)
            is ProceedStakeResult.Nothing -> {}
        }
        // Reports the scroll first, then moves the list to the stored selected index
        scope.launch {
            onScrolledToSelectedStake()

            // Read inside the coroutine instead of captured earlier, so the scroll uses the items
            // present when it runs.
            val items = contentState.value.contentItems
            listState.scrollToSelectedItem(
                density = density,
                flatList = items,
                targetIndex = indexState.value
            )
        }
        result
    }

    val favouritesEvents =
        rememberFavouritesEvents(favouritesPageContract, favouritesPageContract::onFavouriteToggled)
    val matchItemContract = rememberMatchItemContract(
        key = favouritesPageContract,
        matchEvents = favouritesPageContract,
        couponEvents = couponEvents,
        favouritesEvents = favouritesEvents,
        stakeSelectedCallback = rememberStakeSelectedCallback(favouritesPageContract, onIndexSelected = { selectedIndex ->
            indexState.value = selectedIndex
        }),
    )

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        FiltersContainer(
            items = contentState.value.filterItems,
            callback = favouritesPageContract,
        )

        IslandBox(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
        ) {
            val items = contentState.value.contentItems
            // Keyed only on the view model, so this object is built once per view model.
            // MatchItemContract calls reach matchItemContract by delegation, while championship
            // clicks and filter resets are forwarded to the view model by hand.
            val itemEvents = remember(favouritesPageContract) {
                object :
                    ChampEvents,
                    MatchItemContract by matchItemContract,
                    ResetFilterEvents,
                    FlexibleCallback {

                    override fun onChampionshipClick(sport: Sport, championship: Championship) {
                        favouritesPageContract.onChampionshipClick(sport, championship)
                    }

                    override fun onResetFilter(type: FilterResetType) {
                        favouritesPageContract.onResetFilter(type)
                    }
                }
            }

            // With an empty filterItems list the list gets listTopPadding; with one or more chips
            // the chip row sits above the list and the top padding is 0.dp.
            val top = if (contentState.value.filterItems.isEmpty()) listTopPadding else 0.dp
            // Bottom padding is listBottomPadding plus LocalBottomContentHeight, so it grows with
            // the bottom content height.
            val padding =
                PaddingValues(top = top, bottom = listBottomPadding + LocalBottomContentHeight.current)

            FlexibleLazyColumn(
                modifier = Modifier.fillMaxSize(),
                items = items,
                listState = listState,
                contentPadding = padding,
                callback = itemEvents
            )
        }
    }
}
