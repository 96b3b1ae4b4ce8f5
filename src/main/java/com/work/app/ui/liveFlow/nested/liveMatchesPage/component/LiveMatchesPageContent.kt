package com.work.app.ui.liveFlow.nested.liveMatchesPage.component

import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.app.ui.common.MatchItemContract
import com.work.app.ui.common.event.ChampEvents
import com.work.app.ui.common.event.ResetFilterEvents
import com.work.app.ui.common.rememberCouponEvents
import com.work.app.ui.common.rememberMatchItemContract
import com.work.app.ui.common.rememberStakeSelectedCallback
import com.work.app.ui.liveFlow.nested.liveMatchesPage.impl.LivePageViewModel
import com.work.app.uiCoreCompose.components.filterChip.component.FiltersContainer
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.island.IslandBox
import com.work.app.uiCoreCompose.components.list.HandleListHolderScroll
import com.work.app.uiCoreCompose.components.list.scrollToSelectedItem
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.theme.contentBottomPadding
import com.work.app.uiCoreCompose.theme.listTopPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun LiveMatchesPageContent(
    screenIndex: Int,
    modifier: Modifier,
    liveMatchesPageContract: LivePageViewModel,
) {
    // Collection follows the lifecycle and stops while the owner is below STARTED.
    val contentState = liveMatchesPageContract.uiState.collectAsStateWithLifecycle()

    // Updates run while resumed, and are paused both when the lifecycle pauses and when this effect is disposed, whether
    // the page leaves composition or the view model instance changes.
    LifecycleResumeEffect(liveMatchesPageContract) {
        liveMatchesPageContract.liveMatchesRepository.startLiveMatches()
        onPauseOrDispose { liveMatchesPageContract.liveMatchesRepository.stopLiveMatches() }
    }

    val listState = rememberLazyListState()

    val coroutine = rememberCoroutineScope()
    val density = LocalDensity.current
    // Index of the last selected stake, written by onStakeSelected; it stays null until a stake is
    // selected.
    val scrollIndexState = remember { mutableStateOf<Int?>(null) }
    HandleListHolderScroll(
        coroutine,
        "/live_matches/{screen_bundle}/{no_anim}",
        listState,
        screenIndex,
        tween(250),
        50.dp,
        2
    )
    // Shows or hides the ordinar bar as the stake's result says. Its own scroll goes by an opened
    // item's position, which nothing on this list reports: the lambda below keeps the scroll to
    // the selected item.
    val proceedStake = remember(liveMatchesPageContract, coroutine, listState, density) {
        CouponStakeHandler(liveMatchesPageContract, coroutine, listState, density, mutableStateOf(0), mutableStateOf(0))
    }
    val couponEvents = rememberCouponEvents(
        liveMatchesPageContract,
        liveMatchesPageContract::placeFastBet,
        liveMatchesPageContract::resetFastBet,
        remember(liveMatchesPageContract, coroutine, listState, density, contentState) {
            { couponItemState ->
                val result = proceedStake(couponItemState)
                // Waits for the list to update, then scrolls to the selected item.
                coroutine.launch {
                    // contentState and scrollIndexState are read after the delay, so the scroll
                    // uses the items and selected index current at that moment, not at the time of
                    // the event.
                    delay(250)
                    listState.scrollToSelectedItem(
                        density,
                        contentState.value.contentItems,
                        scrollIndexState.value
                    )
                }
                result
            }
        }
    )
    val matchItemContract = rememberMatchItemContract(
        liveMatchesPageContract,
        liveMatchesPageContract,
        couponEvents,
        liveMatchesPageContract,
        rememberStakeSelectedCallback(
            key = liveMatchesPageContract,
            onIndexSelected = remember { { index: Int? -> scrollIndexState.value = index } }
        )
    )
    Column(modifier.testTag("container:live_background")) {
        // The opaque background and the raised zIndex keep the filter row drawn over its siblings
        // in the column.
        FiltersContainer(
            modifier = Modifier
                .background(AppTheme.appColorScheme.background, RectangleShape)
                .zIndex(2f),
            items = contentState.value.filterItems,
            callback = liveMatchesPageContract,
        )
        IslandBox(Modifier.fillMaxSize().weight(1f, true)) {
            // Top padding is applied only when there are no filters, since the filter row
            // otherwise sits right above the list. Bottom padding adds LocalBottomContentHeight to
            // contentBottomPadding.
            FlexibleLazyColumn(
                items = contentState.value.contentItems,
                modifier = Modifier.fillMaxSize(),
                listState = listState,
                callback = remember(liveMatchesPageContract) {
                    // Bundles the item, filter-reset and champ callbacks into the single
                    // FlexibleCallback the list expects; it is rebuilt only when
                    // liveMatchesPageContract changes.
                    object :
                        MatchItemContract by matchItemContract,
                        ResetFilterEvents by liveMatchesPageContract,
                        ChampEvents by liveMatchesPageContract,
                        FlexibleCallback {
                    }
                },
                contentPadding = PaddingValues(
                    top = if (contentState.value.filterItems.isEmpty()) listTopPadding else 0.dp,
                    bottom = contentBottomPadding + LocalBottomContentHeight.current,
                )
            )
        }
    }
}
