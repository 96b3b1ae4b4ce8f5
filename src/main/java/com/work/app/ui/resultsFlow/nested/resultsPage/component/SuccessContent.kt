/*
 * Draws the loaded results as a pull-to-refresh list. The list's scroll state is shared between
 * the scroll helper and the lazy column. The view model supplies the loading flag for the refresh
 * indicator, handles the refresh gesture and receives list item callbacks.
 */
package com.work.app.ui.resultsFlow.nested.resultsPage.component

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.app.ui.resultsFlow.nested.resultsPage.impl.ResultsPageViewModel
import com.work.app.ui.resultsFlow.nested.resultsPage.model.ContentUiState
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.list.HandleListHolderScroll
import com.work.app.uiCoreCompose.composables.PullToRefreshIndicator
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.theme.contentPadding
import androidx.compose.ui.unit.dp

@Composable
internal fun SuccessContent(
    modifier: Modifier = Modifier,
    selectedIndex: Int,
    contentUiState: ContentUiState,
    resultsPageContract: ResultsPageViewModel,
) {
    // One state object is shared by HandleListHolderScroll and FlexibleLazyColumn, so both act on
    // the same scroll position.
    val lazyListState = rememberLazyListState()
    val isLoading by resultsPageContract.isLoadingFlow.collectAsStateWithLifecycle()
    val pullToRefreshState = rememberPullToRefreshState()

    // selectedIndex is passed as the key, so each page index gets its own key. The route, 250 ms
    // tween, 50.dp distance and threshold of 3 are fixed arguments.
    HandleListHolderScroll(
        route = "/match_results/{screen_bundle}/{no_anim}",
        listState = lazyListState,
        key = selectedIndex,
        spec = tween(durationMillis = 250),
        distance = 50.dp,
        threshold = 3,
    )

    // The refreshing flag comes from isLoadingFlow and not from the gesture. The indicator stays
    // visible until the view model sets loading to false, whether the load started from a pull or
    // from a time change.
    PullToRefreshBox(
        modifier = modifier.fillMaxSize(),
        isRefreshing = isLoading,
        onRefresh = resultsPageContract::onRefresh,
        state = pullToRefreshState,
        indicator = {
            PullToRefreshIndicator(
                refreshing = isLoading,
                pullToRefreshState = pullToRefreshState,
                index = null,
            )
        },
    ) {
        val bottomContentHeight = LocalBottomContentHeight.current
        // Bottom padding sums the navigation-bar inset, the bottom content height and
        // contentPadding. For example, a 24dp inset, 56dp bottom content and 16dp padding give
        // 96dp, so the last item can scroll clear of both overlays.
        FlexibleLazyColumn(
            modifier = Modifier.fillMaxSize(),
            listState = lazyListState,
            items = contentUiState.items,
            callback = resultsPageContract,
            contentPadding = PaddingValues(
                top = contentPadding,
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() +
                    (bottomContentHeight + contentPadding),
            ),
        )
    }
}
