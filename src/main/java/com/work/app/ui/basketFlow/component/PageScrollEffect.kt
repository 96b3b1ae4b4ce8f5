package com.work.app.ui.basketFlow.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * Pages outside 0..2 throw only when they are the current page. Any other page is passed straight
 * to the pager.
 */
@OptIn(ExperimentalFoundationApi::class)
internal fun PageScrollEffect(
    pagerState: PagerState,
    page: Int,
    page0ListState: LazyListState,
    page1ListState: LazyListState,
    page2ListState: LazyListState,
): suspend CoroutineScope.() -> Unit = {
    // Selecting the page already shown scrolls its list to the top; otherwise the pager moves to that page.
    val listState = if (pagerState.currentPage == page) {
        when (page) {
            0 -> page0ListState
            1 -> page1ListState
            2 -> page2ListState
            else -> error("Can't get tab for page number = $page")
        }
    } else null
    listState?.animateScrollToItem(0, 0) ?: pagerState.animateScrollToPage(page)
}
