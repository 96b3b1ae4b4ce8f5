package com.work.app.ui.mainMatchesFlow

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.model.InteractionType
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.common.MatchItemContract
import com.work.app.ui.common.contract.FavouritesContract
import com.work.app.ui.common.event.ChampEvents
import com.work.app.ui.common.event.ResetFilterEvents
import com.work.app.ui.common.promoMedia.event.BannersEvents
import com.work.app.ui.common.rememberCouponEvents
import com.work.app.ui.common.rememberFavouritesEvents
import com.work.app.ui.common.rememberMatchItemContract
import com.work.app.ui.common.rememberStakeSelectedCallback
import com.work.app.ui.mainMatchesFlow.contract.MainMatchesContract
import com.work.app.ui.mainMatchesFlow.contract.TopMatchItemContract
import com.work.app.ui.mainMatchesFlow.event.InformerEvents
import com.work.app.ui.mainMatchesFlow.event.MainFiltersEvents
import com.work.app.ui.mainMatchesFlow.event.MainHeaderEvents
import com.work.app.ui.mainMatchesFlow.event.MainMatchesEvents
import com.work.app.ui.sportFilterDialogFlow.SportFilterDialog
import com.work.app.ui.timeFilterDialogFlow.TimeFilterDialog
import com.work.app.uiCore.BaseTopBarListener
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.toolbar.MainToolbar
import com.work.app.uiCoreCompose.components.toolbar.ToolbarIcon
import com.work.app.uiCoreCompose.components.uiState.UiStateContainer
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.composables.SwipeToRefreshScaffold
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.theme.listBottomPadding
import com.work.app.util.vibrate

/**
 * The main matches screen: the main toolbar with the balance, the filter dialogs, and the list the
 * mapper builds from the main state, refreshed by a pull. The hash polling runs while the screen
 * is resumed.
 */
@Composable
internal fun MainMatchesContent(
    modifier: Modifier,
    topBarListener: BaseTopBarListener,
    toolbarIconFormat: ToolbarIconFormat,
    favouritesContract: FavouritesContract,
    contract: MainMatchesContract,
    initialColor: State<Color>,
) {
    val uiState = contract.uiState.collectAsStateWithLifecycle()
    val isRefreshing = contract.isRefreshing.collectAsStateWithLifecycle()

    LifecycleResumeEffect(contract) {
        contract.setLoading(true)
        onPauseOrDispose { contract.setLoading(false) }
    }

    TimeFilterDialog(contract.timeFilterDialog)
    SportFilterDialog(contract.sportFilterDialog)

    SwipeToRefreshScaffold(
        modifier = modifier,
        topBar = {
            val balance = contract.balanceState.collectAsStateWithLifecycle()
            MainToolbar(
                subContent = {},
                state = balance.value,
                topBarListener = topBarListener,
                toolbarIconFormat = toolbarIconFormat,
                topBarBackgroundColorState = initialColor,
                // The contract's onResume opens the match search.
                trailingContent = { ToolbarIcon(iconRes = R.drawable.ic_search, onClick = contract::onResume) },
            )
        },
        // The contract's onFilterClick is what reloads: it clears the toggled championships and
        // restarts the main repository (its onRefresh only logs the guide and clears its flag).
        onRefresh = contract::onFilterClick,
        refreshing = isRefreshing.value,
    ) {
        UiStateContainer(
            uiState = uiState.value.uiState,
            successContent = { items -> SuccessContent(Modifier.fillMaxSize(), contract, items, favouritesContract) },
            loadingContent = { Box(Modifier.fillMaxSize()) },
            modifier = Modifier.fillMaxSize(),
            actionListener = contract,
        )
    }
}

/**
 * The main list. Its items reach the contract through one callback, a stake through AlreadyBoundCallback,
 * which shows or hides the ordinar bar; a favourite toggle goes to the
 * favourites contract as a swipe and vibrates when the result asks for it.
 */
@Composable
internal fun SuccessContent(
    modifier: Modifier,
    contract: MainMatchesContract,
    items: List<FlexibleComposeItem>,
    favouritesContract: FavouritesContract,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // A stake reports its place in its own row, not in the list, so no index is set to scroll to.
    val selectedIndex = remember { mutableStateOf<Int?>(null) }
    val couponEvents = rememberCouponEvents(
        key = contract,
        startFastBet = contract::placeFastBet,
        cancelFastBet = contract::resetFastBet,
        proceedCouponItemState = AlreadyBoundCallback(contract, scope, selectedIndex, listState),
    )
    val favouritesEvents = rememberFavouritesEvents(favouritesContract) { match ->
        favouritesContract.handleFavourite(match, InteractionType.SWIPE).also {
            if (it.shouldVibrate) context.vibrate(1, 20L)
        }
    }
    val stakeSelectedCallback = rememberStakeSelectedCallback(key = contract, onIndexSelected = remember { { _: Int -> } })
    val matchItemContract = rememberMatchItemContract(
        key = contract,
        matchEvents = contract,
        couponEvents = couponEvents,
        favouritesEvents = favouritesEvents,
        stakeSelectedCallback = stakeSelectedCallback,
    )
    val itemEvents = remember(matchItemContract, contract) {
        // A top match reports its clicks only to a TopMatchItemContract (TopMatchClickAction).
        object : MatchItemContract by matchItemContract,
            TopMatchItemContract,
            InformerEvents by contract,
            BannersEvents by contract,
            MainFiltersEvents by contract,
            ChampEvents by contract,
            ResetFilterEvents by contract,
            MainHeaderEvents by contract,
            MainMatchesEvents by contract,
            ActionListener by contract {}
    }
    FlexibleLazyColumn(
        modifier = modifier,
        items = items,
        listState = listState,
        callback = itemEvents,
        contentPadding = PaddingValues(bottom = listBottomPadding + LocalBottomContentHeight.current),
    )
}
