/*
 * Lays out the balance screen as a pull-to-refresh box around a flexible lazy list of items from
 * the view model, plus the promo-code sheet and the transaction-details dialog. The refresh flag
 * and the list content are collected from the view model. A pull calls refresh, and scrolling near
 * the end of a list whose last item is a loading item asks for the next page. The view model also
 * serves as the list's callback.
 */
package com.work.app.ui.balanceFlow.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.app.ui.balanceFlow.impl.BalanceViewModel
import com.work.app.ui.common.item.LoadMiniItem
import com.work.app.ui.enterPromoCodeFlow.EnterPromoCodeSheet
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.list.HandleListHolderScroll
import com.work.app.uiCoreCompose.composables.PullToRefreshIndicator
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.theme.contentVerticalPadding
import kotlinx.coroutines.flow.filter

@Composable
internal fun BalanceContent(modifier: Modifier, contract: BalanceViewModel) {
    // The scroll handler and the paging effect share one list state, so both react to the same
    // scroll position.
    val listState = rememberLazyListState()
    val focusManager = LocalFocusManager.current
    // Collection is lifecycle-aware, so updates pause while the screen is below the started state.
    val isRefreshing by contract.isRefreshing.collectAsStateWithLifecycle()
    val pullToRefreshState = rememberPullToRefreshState()
    val controller = LocalSoftwareKeyboardController.current

    HandleListHolderScroll(
        listState = listState,
        route = "/profile/{screen_bundle}/{no_anim}",
        key = 2,
    )

    // When the sheet is dismissed, the keyboard is hidden and focus is cleared so no field keeps
    // input. The controller may be null, hence the safe call.
    EnterPromoCodeSheet(
        contract = contract.promoCodeSheetState,
        afterDismissed = {
            controller?.hide()
            focusManager.clearFocus()
        },
    )
    TransactionDetailsDialog(contract)
    // The same refreshing flag drives both the box and its custom indicator, so they stay in step.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = contract::refresh,
        modifier = modifier,
        state = pullToRefreshState,
        indicator = {
            PullToRefreshIndicator(
                refreshing = isRefreshing,
                pullToRefreshState = pullToRefreshState,
                index = null,
            )
        },
        content = {
            val items by contract.contentState.collectAsStateWithLifecycle()
            val list = items.items

            LaunchedEffect(listState, items) {
                // Следующая страница подгружается, когда до конца списка остаётся меньше пяти элементов
                // и последним элементом показан индикатор загрузки.
                snapshotFlow { listState.layoutInfo.visibleItemsInfo }
                    .filter { items.items.lastOrNull() is LoadMiniItem }
                    .collect { visibleItems ->
                        val needToLoad = visibleItems.any { it.index + 5 >= items.items.size }
                        // With 30 items, a visible index of 25 gives 25 + 5 >= 30 and triggers
                        // loading, while 24 does not. Each visible-items change that passes this
                        // check calls loadNextPage. The effect restarts whenever the items change,
                        // so the check always reads the current list.
                        if (needToLoad) contract.loadNextPage()
                    }
            }

            FlexibleLazyColumn(
                modifier = Modifier.Companion.fillMaxSize(),
                items = list,
                listState = listState,
                callback = contract,
                contentPadding = PaddingValues(
                    top = contentVerticalPadding,
                    bottom = LocalBottomContentHeight.current + contentVerticalPadding,
                ),
            )
        },
    )
}
