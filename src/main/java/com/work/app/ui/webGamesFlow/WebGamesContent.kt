/*
 * Renders the web games screen as a scaffold with a top bar and a body. The top bar shows the
 * balance from the contract, and its refresh action calls wannaLoad. The body switches on the
 * contract's uiState between a shimmering placeholder grid, a two-column grid of items and an
 * error view. Both flows are collected with collectAsStateWithLifecycle, so they are only
 * collected while the lifecycle is active. The same contract object is handed to every item and to
 * the error view, so it receives their events.
 */
package com.work.app.ui.webGamesFlow

import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.work.app.model.ToolbarIconFormat
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.webGamesFlow.impl.PreviewWebGamesContract
import com.work.app.ui.wgFlow.BaseWGTopBar
import com.work.app.uiCore.BaseTopBarListener
import com.work.app.uiCoreCompose.components.error.component.ErrorComponent
import com.work.app.uiCoreCompose.components.flexible.util.toPositionedItems
import com.work.app.uiCoreCompose.components.shimmer.shimmer
import com.work.app.uiCoreCompose.components.uiState.UiStateContainer
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.preview.PreviewObjects
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.sizeJ

// Shimmering placeholder grid shown while the games are loading.
@Composable
internal fun WebGamesGrid(modifier: Modifier) {
    // The shimmer modifier is applied to the whole grid, so every placeholder cell animates
    // together. The grid keeps the same two columns as the loaded grid.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier.shimmer(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The placeholder count is fixed and does not depend on any data. aspectRatio(1f) makes
        // each cell a square as wide as its column.
        items(count = 21) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppTheme.appColorScheme.shimmerOnBackground)
            )
        }
    }
}

/**
 * The background colour is passed as a State rather than a Color, so the top bar reads the current
 * value itself. The title and icon format are forwarded to the top bar unchanged.
 */
@Composable
internal fun WebGamesContent(
    title: TextWrapper,
    modifier: Modifier,
    contract: WebGamesContract,
    topBarListener: BaseTopBarListener,
    toolbarIconFormat: ToolbarIconFormat,
    topBarBackgroundColorState: State<Color>
) {

    // The balance is collected inside the topBar lambda, so balance changes are read only within
    // that slot.
    BaseScaffold(
        modifier = modifier,
        topBar = {
            val balanceStateFlow by contract.balanceState.collectAsStateWithLifecycle()

            BaseWGTopBar(
                title = title,
                balance = balanceStateFlow,
                topBarListener = topBarListener,
                isBalanceVisible = true,
                onRefreshClicked = contract::wannaLoad,
                toolbarIconFormat = toolbarIconFormat,
                toolbarBackgroundColorState = topBarBackgroundColorState
            )
        },
    ) { paddings ->

        val uiState by contract.uiState.collectAsStateWithLifecycle()

        // UiStateContainer picks the success, loading or error lambda from uiState. It receives
        // the scaffold paddings, so every state sits below the top bar. In the success grid, the
        // bottom padding adds LocalBottomContentHeight to 16 dp, so the last row clears the bottom
        // content. For example, a 56 dp bottom height gives 72 dp.
        UiStateContainer(
            uiState = uiState,
            successContent = { state ->
                val positionedItems = state.toPositionedItems()
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(
                        start = 8.dp,
                        top = 8.dp,
                        end = 8.dp,
                        bottom = 16.dp + LocalBottomContentHeight.current
                    ),
                    content = remember(
                        positionedItems,
                        contract
                    ) {
                        {
                            // The grid content lambda is remembered with positionedItems and
                            // contract as keys. The same lambda is reused until the list or the
                            // contract changes. One grid item is added for each positioned item.
                            positionedItems.forEach { itemWithPosition ->
                                val composeItem = itemWithPosition.item
                                item {
                                    // Fade-in, placement and fade-out all use a spring with
                                    // stiffness 400. The placement spring uses the IntOffset
                                    // visibility threshold, so it settles at whole-pixel offsets.
                                    val itemModifier = Modifier.animateItem(
                                        fadeInSpec = spring(stiffness = 400f),
                                        placementSpec = spring(
                                            stiffness = 400f,
                                            visibilityThreshold = IntOffset.VisibilityThreshold
                                        ),
                                        fadeOutSpec = spring(stiffness = 400f)
                                    )
                                    // Each item draws its own UI. It receives the contract to
                                    // report events and its position from toPositionedItems.
                                    composeItem.item.Content(itemModifier, contract, itemWithPosition.position)
                                }
                            }
                        }
                    }
                )
            },
            loadingContent = { WebGamesGrid(Modifier.fillMaxSize()) },
            modifier = Modifier.padding(paddings),
            errorContent = { errorState ->
                ErrorComponent(
                    modifier = Modifier.padding(top = sizeJ),
                    listener = contract,
                    errorUiState = errorState
                )
            }
        )
    }
}

@Preview
@Composable
private fun WebGamesContentPreview() {
    WebGamesContent(
        title = "Turbo Games".toTextWrapper(),
        modifier = Modifier.fillMaxSize(),
        contract = PreviewWebGamesContract,
        topBarListener = PreviewObjects.topBarListener,
        toolbarIconFormat = ToolbarIconFormat.BACK_BUTTON,
        topBarBackgroundColorState = PreviewObjects.rememberColorState()
    )
}
