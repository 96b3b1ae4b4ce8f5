/*
 * Renders the championship matches screen from flows in ChampMatchesViewModel: a pull-to-refresh
 * scaffold whose top bar shows title, balance and a search icon, a time filter dialog, a filter
 * chip row, and a lazy list of match and header items. The view model receives most events
 * directly. Coupon, favourites and stake-selection handlers are built from it and merged into one
 * match item contract. Scrolling feeds back into the view model, because each change of the first
 * visible item sets sportState to that item's sport.
 */
package com.work.app.ui.champMatchesFlow.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.champMatchesFlow.ChampMatchesDestination
import com.work.app.ui.champMatchesFlow.impl.ChampMatchesViewModel
import com.work.app.ui.common.MatchItemContract
import com.work.app.ui.common.event.ResetFilterEvents
import com.work.app.ui.common.item.ChampHeaderItem
import com.work.app.ui.common.item.MatchClassicItem
import com.work.app.ui.common.item.MatchCompactItem
import com.work.app.ui.common.item.MatchModernItem
import com.work.app.ui.common.rememberCouponEvents
import com.work.app.ui.common.rememberFavouritesEvents
import com.work.app.ui.common.rememberMatchItemContract
import com.work.app.ui.common.rememberStakeSelectedCallback
import com.work.app.ui.timeFilterDialogFlow.TimeFilterDialog
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.filterChip.component.FiltersContainer
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.island.IslandBox
import com.work.app.uiCoreCompose.components.list.HandleListHolderScroll
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.components.toolbar.ToolbarIcon
import com.work.app.uiCoreCompose.composables.SwipeToRefreshScaffold
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.theme.listBottomPadding
import com.work.app.uiCoreCompose.theme.listTopPadding
import kotlinx.coroutines.flow.update

@Composable
fun ChampMatchesContent(
    modifier: Modifier,
    topBarListener: ChampMatchesDestination,
    toolbarIconFormat: ToolbarIconFormat,
    champMatchesContract: ChampMatchesViewModel,
    topBarBackgroundColorState: State<Color>
) {
    // Loading drives the pull-to-refresh indicator, and is collected only while the lifecycle is
    // at least started.
    val loading = champMatchesContract.loading.collectAsStateWithLifecycle()

    // The dialog sits outside the scaffold and is driven entirely by the view model's
    // timeFilterDialog object.
    TimeFilterDialog(champMatchesContract.timeFilterDialog)

    SwipeToRefreshScaffold(
        modifier = modifier,
        topBar = {
            val balance = champMatchesContract.balanceState.collectAsStateWithLifecycle()
            val title = champMatchesContract.appBarState.collectAsStateWithLifecycle().value.title
            BaseTopBarWithContent(
                title = title,
                balanceState = balance.value,
                topBarListener = topBarListener,
                toolbarIconFormat = toolbarIconFormat,
                backgroundColorState = topBarBackgroundColorState,
                trailingContent = {
                    ToolbarIcon(
                        iconRes = R.drawable.ic_search,
                        onClick = champMatchesContract::searchMatches
                    )
                }
            )
        },
        onRefresh = champMatchesContract::refresh,
        refreshing = loading.value
    ) {
        // The filter row is laid out first, and the island below takes all remaining height
        // through weight(1f).
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // One content state supplies both the filter chips and the list items, so both change
            // together on each emission.
            val contentState = champMatchesContract.contentState.collectAsStateWithLifecycle()
            val density = LocalDensity.current
            val scope = rememberCoroutineScope()
            val listState = rememberLazyListState()
            // Holds the index reported by the stake-selected callback, and starts as null until a
            // stake is chosen; it is remembered without keys, so the same holder survives every
            // recomposition.
            val selected: MutableState<Int?> = remember { mutableStateOf(null) }
            // The handler is rebuilt whenever any key changes identity, so it always holds the
            // current scope, list state and density along with the selected-index holder.
            val proceedStake = remember(champMatchesContract, scope, listState, density, contentState) {
                ProceedStakeHandler(
                    viewModel = champMatchesContract,
                    scope = scope,
                    listState = listState,
                    density = density,
                    pendingState = contentState,
                    lastState = selected
                )
            }
            // The fast bet start and cancel actions go straight to the view model, while coupon
            // item state is processed by the stake handler.
            val couponEvents = rememberCouponEvents(
                key = champMatchesContract,
                startFastBet = champMatchesContract::placeFastBet,
                cancelFastBet = champMatchesContract::resetFastBet,
                proceedCouponItemState = proceedStake
            )
            val favouritesEvents = rememberFavouritesEvents(
                champMatchesContract,
                champMatchesContract::onFavouriteToggled
            )
            // The inner lambda is remembered once and only writes into the selected holder, which
            // is what later lets the stake handler see the chosen index.
            val stakeSelectedCallback = rememberStakeSelectedCallback(
                key = champMatchesContract,
                onIndexSelected = remember {
                    { index: Int ->
                        selected.value = index
                    }
                }
            )
            // This bundles the view model's match events with the three handlers above into the
            // single contract that list items call.
            val matchItemContract = rememberMatchItemContract(
                key = champMatchesContract,
                matchEvents = champMatchesContract,
                couponEvents = couponEvents,
                favouritesEvents = favouritesEvents,
                stakeSelectedCallback = stakeSelectedCallback
            )
            // Keeps the selected sport in sync with the first visible list item
            LaunchedEffect(listState, contentState.value) {
                // snapshotFlow emits only when the first visible index actually changes. Because
                // the effect is keyed on contentState.value, it restarts with fresh items after
                // each content update.
                snapshotFlow { listState.firstVisibleItemIndex }
                    .collect {
                        // An index past the end yields null, and any other item type falls into
                        // the else branch. In both cases the collector returns without touching
                        // sportState, so the previous sport stays. For example, if index 3 holds a
                        // ChampHeaderItem, sportState becomes that header's sport.
                        val sport = when (val item = contentState.value.contentItems.getOrNull(it)) {
                            is MatchClassicItem -> item.itemData.match.sport
                            is MatchModernItem -> item.data.match.sport
                            is MatchCompactItem -> item.data.match.sport
                            is ChampHeaderItem -> item.sport
                            else -> return@collect
                        }
                        // update replaces the value atomically with the sport found, ignoring the
                        // old one.
                        champMatchesContract.sportState.update {
                            sport
                        }
                    }
            }
            // The route template identifies this screen's list to the shared scroll handler.
            HandleListHolderScroll(
                scope = scope,
                route = "/champ_matches/{screen_bundle}/{no_anim}",
                listState = listState
            )
            // Filter chip clicks are routed to the view model.
            FiltersContainer(items = contentState.value.filterItems, callback = champMatchesContract)
            IslandBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // Built once on first composition, this object lets the list use one callback. It
                // forwards MatchItemContract calls to matchItemContract, and sends reset-filter
                // and error-action calls to the view model.
                val itemEvents = remember {
                    object : MatchItemContract by matchItemContract,
                        ResetFilterEvents by champMatchesContract,
                        ActionListener by champMatchesContract {}
                }
                // Top padding applies only when there are no filters, because the filter row
                // otherwise sits above the list. Bottom padding adds the bottom content height so
                // the last items can scroll clear of it. For example, 56.dp of bottom content
                // gives listBottomPadding plus 56.dp.
                FlexibleLazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .testTag("container:championship_background"),
                    items = contentState.value.contentItems,
                    callback = itemEvents,
                    contentPadding = PaddingValues(
                        top = if (contentState.value.filterItems.isEmpty()) listTopPadding else 0.dp,
                        bottom = listBottomPadding + LocalBottomContentHeight.current
                    )
                )
            }
        }
    }
}
