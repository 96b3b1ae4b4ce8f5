/*
 * Renders the sports sorting screen: a scaffold with a titled top bar, whose body shows a shimmer
 * skeleton while loading and, on success, a search field above a reorderable list.
 * ConfigureSportsContent collects the contract's uiState and hands each state to UiStateContainer,
 * which is given LoadingContent and SuccessContent as its loading and success slots.
 * SuccessContent copies the incoming items into a local snapshot list, and the three private
 * extension functions act on that list as the drag callbacks. They decide which rows a drag may
 * pass over, move rows during the drag, and send the final order to the contract when the drag
 * ends. The one contract object serves as state source, item callback, action listener and,
 * through its textFieldContract, search field contract.
 */
package com.work.app.ui.configureSportsFlow.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.ui.screenLambdas.DispatchFunction2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import arrow.core.partially1

import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.configureSportsFlow.ConfigureSportsContract
import com.work.app.uiCore.BaseTopBarListener
import com.work.app.uiCoreCompose.components.divider.AppDivider
import com.work.app.uiCoreCompose.components.dragDrop.ItemPosition
import com.work.app.uiCoreCompose.components.dragDrop.detectReorderAfterLongPress
import com.work.app.uiCoreCompose.components.dragDrop.rememberReorderableLazyListState
import com.work.app.uiCoreCompose.components.dragDrop.reorderable
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.inputNew.defaultShape
import com.work.app.uiCoreCompose.components.inputNew.kit.search.SearchTextField
import com.work.app.uiCoreCompose.components.island.IslandBox
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandStyle
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.components.list.HandleListHolderScroll
import com.work.app.uiCoreCompose.components.shimmer.shimmer
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.components.uiState.UiStateContainer
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.theme.IslandItemVerticalPadding
import com.work.app.uiCoreCompose.theme.islandPadding
import com.work.app.uiCoreCompose.theme.itemPadding
import com.work.app.uiCoreCompose.theme.screenPadding
import com.work.app.uiCoreCompose.theme.headerTopPadding
import com.work.app.uiCoreCompose.theme.textFieldMinHeight
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * The top bar background is passed as a State<Color>, so BaseTopBarWithContent reads the current
 * color itself rather than receiving a fixed value.
 */
@Composable
fun ConfigureSportsContent(
    modifier: Modifier,
    topBarListener: BaseTopBarListener,
    toolbarIconFormat: ToolbarIconFormat,
    configureSportsContract: ConfigureSportsContract,
    topBarBackgroundColorState: State<Color>
) {
    BaseScaffold(
        modifier = modifier,
        topBar = {
            val title = stringResource(R.string.sports_sorting)
            val onBackClick: () -> Unit = remember { {} }
            BaseTopBarWithContent(
                title = title,
                onNavigate = onBackClick,
                backgroundColorState = topBarBackgroundColorState,
                topBarListener = topBarListener,
                toolbarIconFormat = toolbarIconFormat,
            )
        }
    ) { innerPadding ->
        val uiState by configureSportsContract.uiState.collectAsStateWithLifecycle()
        // collectAsStateWithLifecycle collects the flow only while the lifecycle is at least
        // STARTED, and each new state recomposes this container with it.
        UiStateContainer(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            uiState = uiState,
            successContent = { data ->
                SuccessContent(
                    list = data,
                    contract = configureSportsContract,
                )
            },
            loadingContent = { LoadingContent() },
            actionListener = configureSportsContract,
            unauthorizedContract = configureSportsContract.unauthorizedContract,
        )
    }
}

/**
 * The skeleton mirrors the success layout: a search field bar, a header line, then an island of 12
 * rows, each with a round icon, a text bar and a round end icon.
 */
@Composable
fun LoadingContent(modifier: Modifier = Modifier) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
    ) {
        // The shape is computed once and reused for the header bar and every text bar.
        val defaultIslandType = remember { IslandStyle.Primary.shapeFor(IslandType.ALL_ROUNDED) }
        // The start, top and end padding match the real SearchTextField in SuccessContent, so the
        // placeholder sits where the field will appear.
        Box(
            modifier = Modifier
                .padding(start = screenPadding, top = screenPadding, end = screenPadding, bottom = 0.dp)
                .fillMaxWidth()
                .height(textFieldMinHeight)
                .shimmer()
                .background(
                    color = AppTheme.appColorScheme.shimmerOnBackground,
                    shape = defaultShape,
                ),
        )

        Box(
            modifier = Modifier
                .padding(start = itemPadding, top = headerTopPadding, end = itemPadding, bottom = 0.dp)
                .fillMaxWidth()
                .height(20.dp)
                .shimmer()
                .background(
                    color = AppTheme.appColorScheme.shimmerOnBackground,
                    shape = defaultIslandType,
                ),
        )

        // The bottom padding adds LocalBottomContentHeight to 12dp so the island ends above the
        // bottom content. For example, 12dp plus 56dp gives 68dp.
        IslandCard(
            modifier = Modifier
                .padding(
                    start = islandPadding,
                    top = islandPadding,
                    end = islandPadding,
                    bottom = 12.dp + LocalBottomContentHeight.current,
                )
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = IslandItemVerticalPadding),
            type = IslandType.ALL_ROUNDED,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            ) {
                // The weights split the width left after the two 20dp circles and the 4dp gap. The
                // text bar box, including its 8dp start padding, gets 60% and an empty spacer gets
                // 40%. With 200dp left, the bar box is 120dp and the spacer 80dp.
                repeat(12) { index ->
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .shimmer()
                            .padding(horizontal = itemPadding, vertical = screenPadding),
                    ) {
                        Box(
                            modifier = Modifier.size(20.dp).background(
                                color = AppTheme.appColorScheme.shimmerOnIsland,
                                shape = CircleShape,
                            ),
                        )

                        Box(
                            modifier = Modifier.padding(start = 8.dp).weight(0.6f).height(14.dp).background(
                                color = AppTheme.appColorScheme.shimmerOnIsland,
                                shape = defaultIslandType,
                            ),
                        )

                        Box(modifier = Modifier.weight(0.4f).height(14.dp))

                        Box(
                            modifier = Modifier.padding(start = 4.dp).size(20.dp).background(
                                color = AppTheme.appColorScheme.shimmerOnIsland,
                                shape = CircleShape,
                            ),
                        )
                    }
                    // No divider after the last placeholder row
                    if (index != 11) AppDivider(
                        modifier = Modifier.padding(horizontal = itemPadding),
                    )
                }
            }
        }
    }
}

/**
 * Shows the search field above the list and wires long-press drag reordering to a local copy of
 * the items.
 */
@Composable
fun SuccessContent(
    modifier: Modifier = Modifier,
    list: List<FlexibleComposeItem>,
    contract: ConfigureSportsContract,
) {
    // Local copy of the items that drag and drop reorders in place
    val items = remember { mutableStateListOf<FlexibleComposeItem>() }
    // The callbacks are remembered against items and contract, so the reorder state receives the
    // same function objects across recompositions. Each one is a bound reference to the local
    // list.
    val onDragStart = remember(items) { items::onDragStart }
    // partially1 fixes the contract as the first argument. What remains is a function of the start
    // index and end index that the reorder state calls.
    val onDragEnd = remember(contract, items) { items::onDragEnd.partially1(contract) }
    val onDragMove = remember(items) {
        items::onDragMove
    }
    // The reorder state owns the listState. The scroll handler and the FlexibleLazyColumn both use
    // that same listState, so they always act on the visible list.
    val reorderableState =
        rememberReorderableLazyListState(
            canDragOver = onDragStart,
            onDragEnd = onDragEnd,
            onMove = onDragMove,
        )
    // The route pattern and the reorderable list's state are handed to the scroll helper together.
    HandleListHolderScroll(
        route = "/configure_sports/{screen_bundle}/{no_anim}",
        listState = reorderableState.listState,
    )

    // The effect runs on first composition and whenever list changes by equality. The local list
    // is then cleared and refilled, so any order left by a drag is replaced by the next list the
    // contract emits. On the very first frame items is still empty, so the column renders no rows
    // until the effect runs.
    LaunchedEffect(list) {
        items.clear()
        items.addAll(list)
    }

    Column(
        modifier = modifier.fillMaxSize(),
    ) {
        SearchTextField(
            textFieldContract = contract.textFieldContract,
            modifier = modifier
                .padding(start = screenPadding, top = screenPadding, end = screenPadding, bottom = itemPadding)
                .fillMaxWidth(),
        )

        // weight(1f) gives the island all the height left in the Column after the search field.
        IslandBox(
            modifier = modifier.fillMaxWidth().weight(1f),
        ) {
            // The bottom content padding sums three parts so the last row can scroll above both
            // the bottom content and the navigation bar. For example, 12dp plus 56dp plus a 24dp
            // inset gives 92dp.
            FlexibleLazyColumn(
                modifier = Modifier.fillMaxSize().reorderable(reorderableState).detectReorderAfterLongPress(reorderableState),
                callback = contract,
                items = items,
                listState = reorderableState.listState,
                contentPadding = PaddingValues(bottom = 12.dp + LocalBottomContentHeight.current + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()),
                reorderState = reorderableState,
                reorderable = true,
            )
        }
    }
}

// A dragged row passes only over rows that can be dragged themselves (isSelectable, the pinned
// sports with a drag handle).
private fun SnapshotStateList<FlexibleComposeItem>.onDragStart(draggedOver: ItemPosition, dragging: ItemPosition): Boolean =
    getOrNull(draggedOver.index)?.isSelectable() == true

// Moves the dragged row to the place it was dragged over.
private fun SnapshotStateList<FlexibleComposeItem>.onDragMove(from: ItemPosition, to: ItemPosition) {
    // removeAt runs before add, so to.index refers to the list after the removal. For example,
    // moving index 0 to index 2 in [A, B, C] first leaves [B, C], then gives [B, C, A]. Since the
    // list has one item fewer after removal, the largest to.index equals its size, which add
    // accepts.
    add(to.index, removeAt(from.index))
}

// When a drag ends, the pinned sports' ids go to the contract in their new order
// (DispatchFunction2's case 2, which ignores the two indices).
private fun SnapshotStateList<FlexibleComposeItem>.onDragEnd(contract: ConfigureSportsContract, startIndex: Int, endIndex: Int) {
    // The reordered list itself is the argument, so the dispatch sees the order as it stands when
    // the drag is dropped. startIndex and endIndex are passed through as given.
    DispatchFunction2(2, contract, this).invoke(startIndex, endIndex)
}
