/*
 * Renders the special offers screen as a pull-to-refresh scaffold: the top bar shows a title and
 * the balance, and the body shows the offers list. Each displayed value comes from a
 * SpecialOffersContract flow collected with lifecycle awareness: refreshing drives the refresh
 * indicator, balanceState feeds the top bar and offersState feeds the body. The contract is also
 * the list item callback and the state container's action listener, so user input returns to the
 * same object. One remembered list state is shared by the list and the scroll-to-top handler.
 */
package com.work.app.ui.specialOffersFlow

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.uiCore.BaseTopBarListener
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.list.HandleListHolderContract
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.components.uiState.UiStateContainer
import com.work.app.uiCoreCompose.composables.SwipeToRefreshScaffold
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.theme.sizeSmall

/**
 * The top bar listener, icon format and background colour state are passed straight to the top
 * bar, and the only state this function creates itself is the list scroll position.
 */
@Composable
fun SpecialOffersContent(
    modifier: Modifier,
    topBarListener: BaseTopBarListener,
    toolbarIconFormat: ToolbarIconFormat,
    specialOffersContract: SpecialOffersContract,
    topBarBackgroundColorState: State<Color>
) {
    // Collected at this level rather than inside a slot, because the scaffold itself needs the
    // flag to show or hide its refresh indicator.
    val refreshing by specialOffersContract.refreshing.collectAsStateWithLifecycle()

    // Remembered outside the content slot so the handler below and the list inside successContent
    // use the same scroll state; a state created inside the slot would be out of the handler's
    // reach.
    val listState = rememberLazyListState()
    // Scrolls the list back to the top when the list holder asks for it
    HandleListHolderContract("/special_offers/{screen_bundle}/{no_anim}") {
        // Jumps without animation, leaving the first item flush with the top of the list.
        listState.scrollToItem(0, 0)
    }

    // Balance and offers are collected inside their own slots, so each flow is read only where it
    // is drawn. The loading slot is empty, so the body draws nothing of its own while loading. The
    // bottom padding adds LocalBottomContentHeight to sizeSmall, so the last item can scroll clear
    // of content laid over the bottom edge.
    SwipeToRefreshScaffold(
        modifier = modifier,
        topBar = {
            val localBalanceState by specialOffersContract.balanceState.collectAsStateWithLifecycle()
            BaseTopBarWithContent(
                title = stringResource(R.string.special_offers),
                balanceState = localBalanceState,
                onNavigate = {},
                topBarListener = topBarListener,
                toolbarIconFormat = toolbarIconFormat,
                backgroundColorState = topBarBackgroundColorState
            )
        },
        onRefresh = specialOffersContract::refresh,
        refreshing = refreshing,
        content = {
            val offersState by specialOffersContract.offersState.collectAsStateWithLifecycle()
            val unauthorizedContract = specialOffersContract.unauthorizedContract
            UiStateContainer(
                uiState = offersState,
                successContent = { data ->
                    FlexibleLazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .safeDrawingPadding(),
                        items = data,
                        callback = specialOffersContract,
                        contentPadding = PaddingValues(
                            top = sizeSmall,
                            bottom = sizeSmall + LocalBottomContentHeight.current
                        ),
                        listState = listState
                    )
                },
                loadingContent = {},
                modifier = Modifier.fillMaxSize(),
                actionListener = specialOffersContract,
                unauthorizedContract = unauthorizedContract
            )
        }
    )
}
