/*
 * Renders the results flow's success state as a swipeable pager with one page per sport, and keeps
 * the pager and the contract's selected sport in step both ways. Page changes are reported through
 * selectSport, while sports emitted on sportFlow scroll the pager, with user swipes blocked until
 * that scroll ends. Each page gets its own ViewModel keyed by sport id, and only the current
 * page's match count is passed upward.
 */
package com.work.app.ui.resultsFlow.component

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.work.app.ui.resultsFlow.ResultsContract
import com.work.app.ui.resultsFlow.model.ContentUiState
import com.work.app.ui.resultsFlow.nested.resultsPage.component.ResultsPageContent
import com.work.app.ui.resultsFlow.nested.resultsPage.impl.ResultsPageViewModel
import com.work.app.uiCoreCompose.utils.collectFlowInLaunchedEffect
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import kotlin.math.abs

/**
 * Success state content for the results flow.
 *
 * Displays a horizontal pager of sport pages, each page
 * using a Koin ViewModel with its own key.
 */
@Composable
fun SuccessContent(
    modifier: Modifier,
    uiState: ContentUiState,
    resultsContract: ResultsContract,
    matchesCountChanged: (Int) -> Unit,
) {
    // With no pages nothing is drawn, so the pager is never built with zero pages.
    if (uiState.pages.isEmpty()) return

    val sportItems = uiState.pages.map { it.sport }
    val pagerState = rememberPagerState(
        initialPage = uiState.currentPage.index, // Start with current selected sport page
        pageCount = { uiState.pages.size },
    )

    // Sync pager state with ViewModel
    LaunchedEffect(pagerState, sportItems) {
        // Pages are matched by their own index field rather than list position, and an index with
        // no matching page is ignored.
        snapshotFlow { pagerState.currentPage }.collect { index ->
            uiState.pages.find { it.index == index }?.let {
                resultsContract.selectSport(it.sport)
            }
        }
    }

    var isScrolling by remember { mutableStateOf(false) }
    resultsContract.sportFlow.collectFlowInLaunchedEffect { sport ->
        val targetIndex = sportItems.indexOf(sport)
        if (targetIndex == -1) return@collectFlowInLaunchedEffect
        // Example: on page 2, a target of 3 gives delta 1 and animates, while a target of 5 gives
        // delta 3 and jumps instantly.
        val delta = abs(targetIndex - pagerState.currentPage)

        // If the emitted sport is already shown, such as one just selected by a swipe, the pager
        // is left alone.
        if (delta == 0) return@collectFlowInLaunchedEffect
        // User swipes are disabled so they cannot fight the programmatic scroll.
        isScrolling = true

        if (delta == 1) {
            // Adjacent page: animate with a 400 ms tween
            pagerState.animateScrollToPage(targetIndex, animationSpec = tween(400))
        } else {
            // Non-adjacent: instant scroll
            isScrolling = true
            pagerState.scrollToPage(targetIndex)
        }

        isScrolling = false
    }

    HorizontalPager(
        state = pagerState,
        modifier = modifier.testTag("container:matches_results_background").fillMaxSize(),
        beyondViewportPageCount = 1,
        userScrollEnabled = !isScrolling,
        key = { uiState.pages[it].sport.id },
    ) { index ->
        val page = uiState.pages.find { it.index == index }!!
        // The ViewModel key includes the sport id, so each page keeps its own instance across
        // recompositions.
        val sport = page.sport
        // Create a ViewModel keyed by the sport of each page
        val viewModel = koinViewModel<ResultsPageViewModel>(
            key = "results_tab_${sport.id}",
            parameters = { parametersOf(page.sport, resultsContract.bridge) },
        )

        // Neighbouring pages are composed too, so only the current page's count is forwarded.
        ResultsPageContent(
            modifier = Modifier.fillMaxSize(),
            selectedIndex = sport.id,
            resultsPageContract = viewModel,
            matchesCountChanged = { count ->
                if (uiState.currentPage.index == page.index) matchesCountChanged(count)
            },
        )
    }

}
