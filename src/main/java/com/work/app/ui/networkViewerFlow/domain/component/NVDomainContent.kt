/*
 * Draws the network viewer's domain screen in Compose: a top bar titled with the domain and a
 * scrollable list of items, both driven by the view model's contentUiState. The collected state
 * decides whether selection mode is on, which toolbar icons are visible and which items are
 * listed. Every user action goes back to the view model by method reference or lambda. One
 * LazyListState is shared by the scroll handler and the list. Selection mode changes both the
 * system back action and the navigation icon, so either one resets the selection.
 */
package com.work.app.ui.networkViewerFlow.domain.component

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.networkViewerFlow.domain.NVDomainDestination
import com.work.app.ui.networkViewerFlow.domain.impl.NVDomainViewModel
import com.work.app.ui.networkViewerFlow.domain.model.ContentUiState
import com.work.app.ui.networkViewerFlow.item.HttpDataItem
import com.work.app.ui.networkViewerFlow.item.rememberHttpDataItemContract
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.ComposeConstants
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.island.IslandBox
import com.work.app.uiCoreCompose.components.list.HandleListHolderScroll
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.components.toolbar.ToolbarIcon
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.theme.defaultPadding
import com.work.app.uiCoreCompose.utils.nonNegativeDp

/**
 * nvDomainContract is both the source of state and the target of every action, and
 * topBarBackgroundColorState is handed on as a State so the top bar reads the colour itself.
 */
@Composable
internal fun NVDomainContent(
    domain: String,
    modifier: Modifier,
    topBarListener: NVDomainDestination,
    nvDomainContract: NVDomainViewModel,
    toolbarIconFormat: ToolbarIconFormat,
    topBarBackgroundColorState: State<Color>
) {
    // Remembered so the scroll position survives recomposition; the same instance goes to
    // HandleListHolderScroll and to FlexibleLazyColumn, so both work on one scroll position.
    val listState: LazyListState = rememberLazyListState()
    // Collection runs only while the lifecycle is at least STARTED; each read of uiState.value
    // below, including inside lambdas, subscribes that scope to later emissions.
    val uiState: State<ContentUiState> = nvDomainContract.contentUiState.collectAsStateWithLifecycle()
    // The route is passed as a literal template with its placeholders unfilled.
    HandleListHolderScroll(
        route = "/network_viewer_domain/{screen_bundle}/{no_anim}",
        listState = listState
    )

    // The handler is in composition only while selecting, so once resetSelection clears the flag
    // the system back press is no longer intercepted here.
    if (uiState.value.toolbar.isUnderSelection)
        BackHandler(onBack = { nvDomainContract.resetSelection() })

    // The paddings the scaffold hands to content are applied to IslandBox so the list does not sit
    // under the top bar.
    BaseScaffold(
        modifier = modifier,
        topBar = {
            val underSelection: Boolean = uiState.value.toolbar.isUnderSelection
            val barFormat: ToolbarIconFormat =
                if (underSelection) ToolbarIconFormat.CLOSE else toolbarIconFormat
            val onClose: (() -> Unit)? =
                if (underSelection) { { nvDomainContract.resetSelection() } } else null

            BaseTopBarWithContent(
                title = domain,
                onNavigate = {},
                topBarListener = topBarListener,
                toolbarIconFormat = barFormat,
                onAction = onClose,
                backgroundColorState = topBarBackgroundColorState,
                trailingContent = { color: Color ->
                    AnimatedVisibility(
                        visible = uiState.value.toolbar.isSelectAllVisible,
                        enter = ComposeConstants.enterTop,
                        exit = ComposeConstants.exitTop
                    ) {
                        // Shown only while isSelectAllVisible is true; like the other two icons it
                        // slides in and out from the top with the shared ComposeConstants
                        // transitions and uses the tint the top bar passes in.
                        ToolbarIcon(
                            color = color,
                            onClick = nvDomainContract::onRefreshRequested,
                            iconRes = R.drawable.ic_done_all,
                            size = 48.dp
                        )
                    }
                    AnimatedVisibility(
                        visible = uiState.value.toolbar.isClearVisible,
                        enter = ComposeConstants.enterTop,
                        exit = ComposeConstants.exitTop
                    ) {
                        // Shown only while isClearVisible is true, and the click calls clear on
                        // the view model directly.
                        ToolbarIcon(
                            color = color,
                            onClick = nvDomainContract::clear,
                            iconRes = R.drawable.ic_trash_can,
                            size = 48.dp
                        )
                    }
                    AnimatedVisibility(
                        visible = uiState.value.toolbar.isShareVisible,
                        enter = ComposeConstants.enterTop,
                        exit = ComposeConstants.exitTop
                    ) {
                        // Shown only while isShareVisible is true; the three icons are
                        // independent, so any combination of them can be visible at once.
                        ToolbarIcon(
                            color = color,
                            onClick = nvDomainContract::onClearRequested,
                            iconRes = R.drawable.ic_share,
                            size = 48.dp
                        )
                    }
                },
            )
        },
        content = { paddings ->
            IslandBox(
                modifier = Modifier
                    .padding(paddings)
                    .fillMaxSize()
            ) {
                // Each new list emitted in the state recomposes this block and hands the list to
                // FlexibleLazyColumn.
                val items: List<FlexibleComposeItem> = uiState.value.items
                // Built from the view model plus three per-item callbacks, which forward the
                // clicked item to see, select and unselect respectively.
                val contract: HttpDataItem.Contract = rememberHttpDataItemContract(
                    nvDomainContract,
                    { nvDomainContract.see(it) },
                    { nvDomainContract.select(it) },
                    { nvDomainContract.unselect(it) }
                )
                // Keyed on the model only, so the first contract instance is delegated to.
                val listener: HttpDataItem.Contract = remember(nvDomainContract) {
                    // The delegating object forwards every Contract member to contract, and
                    // because it is remembered, FlexibleLazyColumn receives the same callback
                    // instance across recompositions until nvDomainContract changes.
                    object : HttpDataItem.Contract by contract {}
                }

                // Bottom padding is the bottom content height minus one, passed through
                // nonNegativeDp, plus defaultPadding. A height of 57 gives 56 plus defaultPadding,
                // and a height of 0 gives -1 before nonNegativeDp is applied.
                FlexibleLazyColumn(
                    items = items,
                    modifier = Modifier.fillMaxSize(),
                    listState = listState,
                    callback = listener,
                    contentPadding = PaddingValues(
                        top = defaultPadding,
                        bottom = nonNegativeDp(LocalBottomContentHeight.current.value.minus(other = 1))
                            .dp.plus(other = defaultPadding),
                    )
                )
            }
        }
    )
}
