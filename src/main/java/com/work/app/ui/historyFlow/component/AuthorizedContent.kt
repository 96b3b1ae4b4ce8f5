/*
 * Renders the signed-in history screen: a pull-to-refresh list, on-demand paging, and two modal
 * bottom sheets, all driven by state read from the view model. Each recomposition checks whether
 * scrolling has stopped at the list end. If it has, and the last successful page has no end
 * marker, it sets the loading flag and then requests the next page. The details and QR-code sheets
 * are composed only while their state is non-null. Their dismiss paths wait for the hide animation
 * to finish before calling back into the view model.
 */
package com.work.app.ui.historyFlow.component

import android.os.Build
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.app.model.Resource2
import com.work.app.model.hasEnd
import com.work.app.ui.historyDetailsFlow.HistoryDetailsPanel
import com.work.app.ui.historyFlow.impl.HistoryViewModel
import com.work.app.ui.historyQrCodeFlow.HistoryQrCodeContent
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.island.IslandBox
import com.work.app.uiCoreCompose.components.list.HandleListHolderScroll
import com.work.app.uiCoreCompose.composables.PullToRefreshIndicator
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.theme.listBottomPadding
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.utils.toScrollState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The contract is both the source of screen state and the click callback for list items.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AuthorizedContent(
    items: ArrayList<FlexibleComposeItem>,
    modifier: Modifier,
    contract: HistoryViewModel
) {
    // This flag drives both the refresh indicator and isRefreshing, so the spinner stays visible
    // until the view model clears it.
    val dialogVisible by contract.dialogVisibleState
    val listState = rememberLazyListState()
    val qrCode by contract.qrCodeViewState.collectAsStateWithLifecycle()
    val pullToRefreshState = rememberPullToRefreshState()
    val details by contract.detailsProcess
    // derivedStateOf notifies readers only when the derived scroll state changes, not on every
    // scroll offset change.
    val scrollState by
    remember { derivedStateOf { listState.toScrollState() } }

    // infinity scrolling
    if (
        !listState.isScrollInProgress
        && scrollState.isAtEnd
        && contract.userRepository.isAuthorized()
        && !contract.loadingFlow.value
    ) {
        // Only a Success result can be extended. Its data is passed as lastItems, and Error or
        // Loading pages never trigger a request.
        when (val pages = contract.pagesFlow.value) {
            is Resource2.Error, is Resource2.Loading -> Unit
            is Resource2.Success -> {
                val data = pages.data
                if (!data.hasEnd) {
                    // The flag is raised before the request starts. A recomposition that happens
                    // while the list is still at its end then fails the loadingFlow check and does
                    // not start a second load.
                    contract.loadingFlow.update { true }
                    contract.loadPages(
                        filter = contract.filterFlow.value,
                        user = contract.userRepository.getUser(),
                        lastItems = data
                    )
                }
            }
        }
    }

    HandleListHolderScroll(
        route = "/bets_history/{screen_bundle}/{no_anim}",
        listState = listState
    )

    // Pulling calls onRefresh. The indicator follows dialogVisible rather than its own state, so
    // it only stops when the view model resets that flag.
    PullToRefreshBox(
        modifier = modifier,
        isRefreshing = dialogVisible,
        onRefresh = contract::onRefresh,
        state = pullToRefreshState,
        indicator = {
            PullToRefreshIndicator(
                refreshing = dialogVisible,
                pullToRefreshState = pullToRefreshState,
                index = null
            )
        },
        content = {
            IslandBox(
                modifier = Modifier.fillMaxSize(),
                content = {
                    FlexibleLazyColumn(
                        listState = listState,
                        modifier = Modifier.fillMaxSize(),
                        items = items,
                        contentPadding = PaddingValues(
                            bottom = LocalBottomContentHeight.current
                                .plus(listBottomPadding)
                        ),
                        callback = contract
                    )
                },
            )
        }
    )

    // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping
    // halfway.
    details?.let { detailsState ->
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        )
        val coroutineScope = rememberCoroutineScope()

        // Keyed on sheetState, this launches show on every resume, so the sheet reappears after
        // the app returns from the background. Pausing does nothing.
        LifecycleResumeEffect(sheetState) {
            coroutineScope.launch { sheetState.show() }
            onPauseOrDispose { }
        }

        // Both dismissal by the sheet and reaching the hidden state route to dismissBottomDialog.
        BaseModalBottomSheet(
            onDismissed = contract::dismissBottomDialog,
            state = sheetState,
            scope = coroutineScope,
            onHidden = contract::dismissBottomDialog,
            containerColor = AppTheme.appColorScheme.bottomSheetBackground,
            content = {
                HistoryDetailsPanel(
                    modifier = Modifier,
                    state = detailsState,
                    seeMatch = { match ->
                        coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                            // invokeOnCompletion runs after the hide coroutine ends, so navigation
                            // to the match starts only once the sheet has closed.
                            contract.onMatchClick(match)
                        }
                    },
                    onDismiss = {
                        coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                            contract.dismissBottomDialog()
                        }
                    }
                )
            }
        )
    }

    // Unlike the details sheet, this sheet has no resume effect that calls show. Its display
    // depends only on BaseModalBottomSheet and sheetState.
    qrCode?.let { qr ->
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        )
        val coroutineScope = rememberCoroutineScope()

        BaseModalBottomSheet(
            onDismissed = contract::dismissBottomDialog,
            state = sheetState,
            scope = coroutineScope,
            onHidden = contract::dismissBottomDialog,
            content = {
                HistoryQrCodeContent(
                    historyQrCode = qr,
                    onDismiss = {
                        coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                            // The view model is told to dismiss only after the hide animation has
                            // completed.
                            contract.dismissBottomDialog()
                        }
                    }
                )
            }
        )
    }
}
