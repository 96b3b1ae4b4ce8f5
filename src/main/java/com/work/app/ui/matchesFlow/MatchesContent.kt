/*
 * Renders the matches screen: a scaffold whose top bar shows the balance, a fading title and a
 * search icon, and whose body holds filter chips above a pull-to-refresh match list. Each
 * view-model flow is collected with the lifecycle and passed down as plain state, and user actions
 * in the bar, filters, list and coupon go straight back to the view model. A single remembered
 * list state is shared by the list, the scroll-hold helper, the coupon scroll-back and the code
 * that reads the topmost visible sport. Whenever the list scrolls, that sport is written into the
 * model's selectedSport flow.
 */
package com.work.app.ui.matchesFlow

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.api.model.Sport
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.ProceedStakeResult
import com.work.app.model.ToolbarIconFormat
import com.work.app.navigation.events.GlobalEventsHolder
import com.work.app.navigation.events.ShowHideOrdinarEvent
import com.work.app.navigation.events.hideOrdinar
import com.work.app.ui.common.rememberCouponEvents
import com.work.app.ui.common.rememberMatchItemContract
import com.work.app.ui.common.rememberStakeSelectedCallback
import com.work.app.ui.matchesFlow.impl.MatchesViewModel
import com.work.app.ui.matchesFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.filterChip.component.FiltersContainer
import com.work.app.uiCoreCompose.components.island.IslandBox
import com.work.app.uiCoreCompose.components.list.HandleListHolderContract
import com.work.app.uiCoreCompose.components.list.scrollAndCentralizeItem
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarAnimated
import com.work.app.uiCoreCompose.components.toolbar.ToolbarIcon
import com.work.app.uiCoreCompose.components.toolbar.TopBarTitleText
import com.work.app.uiCoreCompose.composables.PullToRefreshIndicator
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.theme.listBottomPadding
import com.work.app.uiCoreCompose.theme.listTopPadding
import com.work.app.ui.common.item.ChampHeaderItem
import com.work.app.ui.common.item.MatchClassicItem
import com.work.app.ui.common.item.MatchCompactItem
import com.work.app.ui.common.item.MatchModernItem
import com.work.app.ui.common.event.ChampEvents
import com.work.app.ui.common.event.ResetFilterEvents
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.ui.common.MatchItemContract
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Builds the list body for one content state and wires every item callback to the view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ContentComponent(
    modifier: Modifier,
    state: ContentUiState,
    model: MatchesViewModel
) {
    // The same list state instance must reach FlexibleLazyColumn, because the first-visible-item
    // lookup and the coupon scroll-back both read or move it.
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current

    // Backs both the box's isRefreshing flag and the custom indicator, so the spinner follows the
    // model's loading flow rather than any local flag.
    val refreshing = model.isLoadingFlow.collectAsStateWithLifecycle()

    // Index last reported by the stake-selected callback, or null until one is reported. The
    // coupon lambda reads it when it runs, so it gets the latest value, not the one from when the
    // lambda was built.
    var indexState: Int? by remember { mutableStateOf(null) }

    // Gets the shared scope and list state, a 250 ms tween, a 50 dp distance and a threshold of 2
    // for the given route pattern.
    HandleListHolderContract(
        scope = scope,
        target = "/matches/{screen_bundle}/{no_anim}",
        listState = listState,
        spec = tween(250),
        distance = 50.dp,
        threshold = 2,
    )

    // Keyed on the model. Fast-bet start and cancel go straight to it, while proceeding a coupon
    // item runs side effects first and then returns the model's result to the caller.
    val couponEvents = rememberCouponEvents(
        key = model,
        startFastBet = model::placeFastBet,
        cancelFastBet = model::resetFastBet,
        proceedCouponItemState = {
            val result = model.proceedStake(it)
            // Shows or hides the ordinar bar as the result says, as ProceedStakeHandler does (out of the
            // build: it reads states this screen does not hold).
            when (result) {
                is ProceedStakeResult.Show -> GlobalEventsHolder.sendShowHideOrdinarEvent(ShowHideOrdinarEvent.ShowOrdinar(result.ordinarItem, null, result.ordinarAnalyticsBundle, null))
                is ProceedStakeResult.Hide -> hideOrdinar(HideOrdinarStrategy.UI_AND_DATA)
                is ProceedStakeResult.Nothing -> {}
            }
            scope.launch {
                // Launched because scrolling suspends. It passes whatever index was recorded last,
                // which is null if no stake-selected index has been reported yet.
                listState.scrollAndCentralizeItem(indexState)
            }
            result
        }
    )

    // Only records the reported index in indexState. It performs no other action.
    val favouritesEvents = rememberStakeSelectedCallback(key = model, onIndexSelected = {
        indexState = it
    })

    // The model serves as both match and favourites events, so only coupon handling and the index
    // recorder come from this composable.
    val matchItemContract: MatchItemContract = rememberMatchItemContract(
        key = model,
        matchEvents = model,
        couponEvents = couponEvents,
        favouritesEvents = model,
        stakeSelectedCallback = favouritesEvents
    )

    // Held here so the same state drives both the box's pull gesture and PullToRefreshIndicator.
    val pullToRefresh = rememberPullToRefreshState()

    PullToRefreshBox(
        isRefreshing = refreshing.value,
        onRefresh = model::onRetry,
        modifier = modifier.fillMaxSize(),
        state = pullToRefresh,
        indicator = {
            PullToRefreshIndicator(refreshing.value, pullToRefresh, null)
        },
    ) {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Top padding is dropped when filter chips are shown, since they already sit above the
            // list. The bottom adds LocalBottomContentHeight so the last items can scroll clear of
            // that content.
            val contentPadding = PaddingValues(
                top = if (state.filterItems.isNotEmpty()) 0.dp else listTopPadding,
                bottom = listBottomPadding + LocalBottomContentHeight.current
            )

            FiltersContainer(
                items = state.filterItems,
                callback = model,
            )

            // Reset on each composition of this column, so a pass that finds no sport never writes
            // a stale one.
            var sport: Sport? = null

            // First item that is still visible below the top content padding
            val firstVisibleItem = remember(density, contentPadding) {
                derivedStateOf {
                    val topPadding = with(density) { contentPadding.calculateTopPadding().roundToPx() }
                    // Picks the first item whose bottom edge lies below the top padding. For
                    // example, with a 24 px padding, an item at offset -10 and size 30 ends at 20
                    // and is skipped, while the next one at offset 20 and size 50 ends at 70 and
                    // is chosen.
                    listState.layoutInfo.visibleItemsInfo.firstOrNull { it.offset + it.size > topPadding }
                }
            }

            // Reading the derived value here makes this column recompose when the first visible
            // item changes, not on every scroll pixel.
            val firstVisible = firstVisibleItem.value
            if (firstVisible != null) {
                // The lazy-list index is used directly as a position in state.contentItems.
                val index = firstVisible.index
                // Items from the first visible one onward
                var rest = state.contentItems
                if (rest.isEmpty()) {
                    rest = emptyList()
                } else if (index > 0) {
                    // With five items, index 2 gives items 2 to 4, index 4 gives only the last
                    // item and index 7 gives an empty list. Index 0 keeps the whole list.
                    rest = when {
                        index > rest.lastIndex -> emptyList()
                        index == rest.lastIndex -> listOf(rest.last())
                        else -> try {
                            rest.subList(index, rest.size)
                        } catch (e: Throwable) {
                            rest
                        }
                    }
                }
                // The sport of the topmost visible header or match becomes the selected one
                for (item in rest) {
                    if (item is ChampHeaderItem) {
                        sport = item.sport
                        break
                    }
                    if (item is MatchModernItem) {
                        sport = item.data.match.sport
                        break
                    }
                    if (item is MatchClassicItem) {
                        sport = item.itemData.match.sport
                        break
                    }
                    if (item is MatchCompactItem) {
                        sport = item.data.match.sport
                        break
                    }
                }
                if (sport != null) {
                    // A null sport leaves the previous selection in place.
                    model.selectedSport.update { sport }
                }
            }

            val list = state.contentItems

            // Weight 1 gives the list all the height left below the filter chips.
            IslandBox(modifier = Modifier.fillMaxWidth().weight(1f)) {
                // Keyed only on the model, like the contracts it delegates to. Match calls go to
                // matchItemContract, and filter reset and champ calls go to the model.
                val callback = remember(model) {
                    object : MatchItemContract by matchItemContract, ResetFilterEvents by model,
                        ChampEvents by model, FlexibleCallback {}
                }
                FlexibleLazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    items = list,
                    listState = listState,
                    callback = callback,
                    contentPadding = contentPadding,
                )
            }
        }
    }
}

/**
 * Public entry point that builds the scaffold and delegates the body to ContentComponent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MatchesContent(
    modifier: Modifier,
    matchesContract: MatchesViewModel,
    toolbarIconFormat: ToolbarIconFormat,
    topBarListener: MatchesDestination,
    topBarBackgroundColorState: State<Color>,
) {
    // Balance and app-bar state are collected inside the topBar slot, so changes to them recompose
    // the bar rather than the list.
    BaseScaffold(
        modifier = modifier,
        topBar = {
            val balanceState = matchesContract.balanceState.collectAsStateWithLifecycle()
            val appBarState = matchesContract.appBarState.collectAsStateWithLifecycle()
            BaseTopBarAnimated(
                balanceState = balanceState.value,
                titleContent = { color ->
                    AnimatedContent(
                        targetState = appBarState.value.title,
                        modifier = Modifier.align(Alignment.Center).fillMaxWidth().wrapContentHeight(),
                        transitionSpec = { fadeIn() togetherWith fadeOut() },
                    ) { title ->
                        TopBarTitleText(text = title, onClick = {}, color = color)
                    }
                },
                listener = topBarListener,
                format = toolbarIconFormat,
                backgroundColorState = topBarBackgroundColorState,
                trailingContent = { color ->
                    ToolbarIcon(
                        color = color,
                        iconRes = R.drawable.ic_search,
                        onClick = matchesContract::searchMatches,
                    )
                },
            )
        },
        content = {
            val contentState = matchesContract.contentState.collectAsStateWithLifecycle()
            ContentComponent(
                Modifier.fillMaxSize().padding(it),
                model = matchesContract,
                state = contentState.value,
            )
        }
    )
}
