/*
 * Draws the payments screen from a PaymentsContract by collecting its loading, balance and item
 * flows with lifecycle awareness and feeding them into a swipe-to-refresh scaffold with a titled
 * top bar. UiStateContainer turns the item state into a flexible lazy list on success or a
 * skeleton of placeholder cards while loading, and it is given the contract as action listener and
 * its unauthorized contract. User input goes back to the contract: pull-to-refresh calls refresh,
 * the balance toggle calls onBalanceHiddenChanged, and list items report through the contract as
 * callback. One LazyListState is created here and shared by the list and the route's scroll
 * handler.
 */
package com.work.app.ui.paymentFlow.impl

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.paymentFlow.PaymentsContract
import com.work.app.uiCore.BaseTopBarListener
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.list.HandleListHolderScroll
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithTitle
import com.work.app.uiCoreCompose.components.uiState.UiStateContainer
import com.work.app.uiCoreCompose.composables.DefaultCard
import com.work.app.uiCoreCompose.composables.SwipeToRefreshScaffold
import com.work.app.uiCoreCompose.composables.verticalSpacer
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight

@Composable
internal fun PaymentsContent(
    route: String,
    title: String,
    modifier: Modifier,
    topBarListener: BaseTopBarListener,
    paymentsContract: PaymentsContract,
    toolbarIconFormat: ToolbarIconFormat,
    topBarBackgroundColorState: State<Color>,
) {
    // The refresh indicator follows the contract's loading flow, so it stays visible until that
    // flow emits false.
    val isRefreshing by paymentsContract.loadingState.collectAsStateWithLifecycle()
    // Created outside the scaffold so that HandleListHolderScroll and the lazy column receive the
    // same state instance; creating a second state for either would split them apart.
    val listState = rememberLazyListState()
    HandleListHolderScroll(
        route = route,
        listState = listState,
    )
    // The balance flow is read inside the topBar lambda, so balance updates are read in that
    // lambda's scope. onNavigate is an empty lambda, so the top bar's navigate callback does
    // nothing on this screen.
    SwipeToRefreshScaffold(
        modifier = modifier,
        topBar = {
            val balanceState by paymentsContract.balanceState.collectAsStateWithLifecycle()
            BaseTopBarWithTitle(
                title = title,
                onNavigate = {},
                balanceState = balanceState,
                topBarListener = topBarListener,
                toolbarIconFormat = toolbarIconFormat,
                backgroundColorState = topBarBackgroundColorState,
                onBalanceHiddenChanged = paymentsContract::onBalanceHiddenChanged,
            )
        },
        onRefresh = paymentsContract::refresh,
        refreshing = isRefreshing,
    ) {
        // Bottom padding adds LocalBottomContentHeight to the 12 dp so the last item can scroll
        // clear of content drawn over the bottom, e.g. a 56 dp bottom height gives 68 dp.
        val itemsState by paymentsContract.itemsState.collectAsStateWithLifecycle()
        val unauthorizedContract = paymentsContract.unauthorizedContract
        // The contract serves as both the list item callback and the error action listener, so any
        // PaymentsContract passed in must satisfy both roles.
        UiStateContainer(
            uiState = itemsState,
            successContent = {
                FlexibleLazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    items = it,
                    listState = listState,
                    contentPadding = PaddingValues(
                        top = 12.dp,
                        bottom = 12.dp + LocalBottomContentHeight.current,
                    ),
                    callback = paymentsContract,
                )
            },
            loadingContent = { PaymentsSkeleton() },
            modifier = Modifier.fillMaxSize(),
            actionListener = paymentsContract,
            unauthorizedContract = unauthorizedContract,
        )
    }
}

/**
 * Placeholder shown while items load: seven 84 dp cards, each with 4 dp padding above and below,
 * between two 12 dp spacers, giving 7 × 92 + 24 = 668 dp. The column scrolls so short screens do
 * not clip it, wraps its height and is centred in a full-size box.
 */
@Composable
internal fun PaymentsSkeleton() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            verticalSpacer(12.dp)
            repeat(7) {
                DefaultCard(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 4.dp)
                        .fillMaxWidth()
                        .height(84.dp),
                    false,
                ) {}
            }
            verticalSpacer(12.dp)
        }
    }
}
