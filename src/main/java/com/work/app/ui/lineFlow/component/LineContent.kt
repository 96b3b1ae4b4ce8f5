/*
 * Builds the line screen. A scaffold's top bar shows the balance and a search icon. Below it sit a
 * horizontal row of time-filter chips and an island area that cross-fades between a loading
 * placeholder, the content list and an error view. Every piece of state is collected from
 * LineContract flows with lifecycle awareness, and search, filter, sport, championship and action
 * events are sent back to the same contract. The list keeps one remembered scroll state and one
 * callback object implementing several click interfaces, so a sport click can scroll the list
 * before the sport is selected.
 */
package com.work.app.ui.lineFlow.component

import android.os.Build
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.api.model.Championship
import com.work.api.model.Sport
import com.work.app.model.Action
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.common.event.ChampEvents
import com.work.app.ui.common.event.ConfigureSportsClick
import com.work.app.ui.common.event.SportClick
import com.work.app.ui.lineFlow.LineContract
import com.work.app.ui.lineFlow.model.ContentUiState
import com.work.app.uiCore.BaseTopBarListener
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.filterChip.component.FilterChipContent
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.island.IslandBox
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.components.list.HandleListHolderScroll
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.components.toolbar.ToolbarIcon
import com.work.app.uiCoreCompose.components.uiState.ErrorContent
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.theme.defaultPadding
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.smallPadding
import kotlinx.coroutines.launch

/**
 * The contract is both the data source and the event sink. It is also passed directly as the error
 * view's listener, so its type must satisfy that parameter.
 */
@Composable
fun LineContent(
    modifier: Modifier,
    lineContract: LineContract,
    toolbarIconFormat: ToolbarIconFormat,
    topBarListener: BaseTopBarListener,
    topBarBackgroundColorState: State<Color>,
) {
    // The balance is collected inside the topBar slot, so balance updates are read only there. The
    // navigate callback is a no-op.
    BaseScaffold(
        modifier = modifier,
        topBar = {
            val balanceUiState by lineContract.balanceState.collectAsStateWithLifecycle()

            BaseTopBarWithContent(
                title = stringResource(id = R.string.line),
                balanceState = balanceUiState,
                onNavigate = {},
                topBarListener = topBarListener,
                toolbarIconFormat = toolbarIconFormat,
                backgroundColorState = topBarBackgroundColorState,
                content = {
                    ToolbarIcon(
                        iconRes = R.drawable.ic_search,
                        onClick = lineContract::searchMatches,
                    )
                },
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Both states are read in the column scope, so a change to either recomposes the chip
            // row and the island content.
            val contentUiState by lineContract.contentState.collectAsStateWithLifecycle()
            val filtersUiState by lineContract.filtersState.collectAsStateWithLifecycle()

            // The opaque surface background and zIndex(2f) draw this row above its sibling island
            // box wherever the two overlap.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = MaterialTheme.colorScheme.surface,
                        shape = RectangleShape,
                    )
                    .zIndex(2f),
                contentPadding = PaddingValues(
                    start = defaultPadding,
                    top = defaultPadding,
                    end = defaultPadding,
                    bottom = smallPadding,
                ),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // With a null key, chips are keyed by position. Each chip sends its own timeFilter
                // to the contract, and the contract decides which entry comes back marked
                // isSelected.
                items(
                    items = filtersUiState.entries,
                    key = null,
                ) { filtersEntry ->
                    FilterChipContent(
                        label = filtersEntry.timeFilter.uiValue.unwrapCompose(),
                        selected = filtersEntry.isSelected,
                        onClick = { lineContract.selectTimeFilter(filtersEntry.timeFilter) },
                    )
                }
            }

            // weight(1f) gives the island all height the column has left after the chip row.
            IslandBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = true),
            ) {
                // contentKey is the state's class, so only a change of kind (Loading to Success,
                // Success to Error) fades. A new Success with different items updates in place
                // without a transition.
                AnimatedContent(
                    targetState = contentUiState,
                    modifier = Modifier.fillMaxSize(),
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                    contentAlignment = Alignment.Center,
                    label = "line content ui state animation",
                    contentKey = { it::class },
                ) {
                    when (it) {
                        is ContentUiState.Loading -> LineIslandCard(Modifier.fillMaxSize())

                        is ContentUiState.Success -> LineList(
                            list = it.contentItems,
                            modifier = Modifier.fillMaxSize(),
                            contract = lineContract,
                        )

                        is ContentUiState.Error -> ErrorContent(
                            listener = lineContract,
                            errorUiState = it.errorUiState,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows an empty, fully rounded card inside a scrollable box. Its bottom padding is the bottom
 * content height plus 12dp, the same inset the list uses.
 */
@Composable
fun LineIslandCard(modifier: Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        // Placeholder card shown while the content is loading
        IslandCard(
            modifier = Modifier
                .padding(
                    start = horizontalPadding,
                    end = horizontalPadding,
                    bottom = LocalBottomContentHeight.current + 12.dp,
                )
                .fillMaxWidth(),
            type = IslandType.ALL_ROUNDED,
        ) {}
    }
}

@Composable
fun LineList(
    list: List<FlexibleComposeItem>,
    modifier: Modifier,
    contract: LineContract,
) {
    // This one list state is shared by the scroll handler, the column and the click callback, so
    // programmatic scrolls move the list that is on screen.
    val listState = rememberLazyListState()
    // The callback is remembered once with this listState and contract.
    val callback = rememberLineListCallback(listState = listState, lineContract = contract)

    HandleListHolderScroll(
        route = "/line_matches/{screen_bundle}/{no_anim}",
        listState = listState,
    )

    // The bottom content padding keeps the last items clear of the bottom content. For example, a
    // bottom height of 56dp gives 68dp of padding. The test tag lets UI tests find the list.
    FlexibleLazyColumn(
        modifier = modifier
            .zIndex(1f)
            .testTag("list:line_content"),
        items = list,
        listState = listState,
        callback = callback,
        contentPadding = PaddingValues(bottom = LocalBottomContentHeight.current + 12.dp),
    )
}

/**
 * The declared return type is SportClick even though the object also implements
 * ConfigureSportsClick, ChampEvents and ActionListener. Code that needs those must check the
 * runtime type.
 */
@Composable
private inline fun rememberLineListCallback(
    listState: LazyListState,
    lineContract: LineContract,
): SportClick = run {
    // The scope is bound to this composition, so pending scroll jobs are cancelled when the list
    // leaves composition.
    val scope = rememberCoroutineScope()
    // remember has no keys, so the object is built once and keeps the first scope, listState and
    // lineContract it saw. Later different arguments are not picked up.
    remember {
        object : SportClick, ConfigureSportsClick, ChampEvents, ActionListener {
            /**
             * Scrolls only when the first visible index is at or past the clicked position. For
             * example, with first visible 5 and position 3 it scrolls to 3. With first visible 2
             * and position 7 it does not scroll. With both at 4 it scrolls to 4, aligning the item
             * to the top.
             */
            override fun onSportClick(position: Int, sport: Sport) {
                // invokeOnCompletion runs whether the job finishes or is cancelled, so selectSport
                // is called after the scroll attempt even if the composition is leaving.
                scope.launch {
                    // Bring the clicked sport back into view when it is scrolled above the top
                    if (listState.firstVisibleItemIndex >= position) {
                        listState.scrollToItem(position)
                    }
                }.invokeOnCompletion { lineContract.selectSport(sport) }
            }

            /**
             * Actions from list items go straight to the contract with no scrolling.
             */
            override fun onActionSelected(action: Action) {
                lineContract.onActionSelected(action)
            }

            /**
             * Both the sport and the championship are passed, so the contract receives the
             * championship together with its sport.
             */
            override fun onChampionshipClick(sport: Sport, championship: Championship) {
                lineContract.selectChampionship(sport, championship)
            }

            /**
             * A configure click from the list is handled by calling the contract's retry.
             */
            override fun onConfigureClick() {
                lineContract.retry()
            }
        }
    }
}
