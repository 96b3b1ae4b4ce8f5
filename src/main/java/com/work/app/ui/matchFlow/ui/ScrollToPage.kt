/*
 * Animates the pager to the given page and suspends until that scroll ends.
 */
package com.work.app.ui.matchFlow.ui

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToPage(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)
}
