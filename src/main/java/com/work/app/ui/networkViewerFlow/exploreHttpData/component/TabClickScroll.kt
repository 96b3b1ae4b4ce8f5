package com.work.app.ui.networkViewerFlow.exploreHttpData.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

import com.work.app.navigation.events.scrollContent

@ExperimentalFoundationApi
internal class TabClickScroll(
    private val pagerState: PagerState,
    private val targetPage: Int
) {

    // Tapping the already selected tab scrolls its content, any other tab switches the page.
    suspend operator fun invoke() {

        if (pagerState.currentPage == targetPage) {
            // The route pattern is passed as written, placeholders included.
            scrollContent("/network_viewer_http_data/{screen_bundle}/{no_anim}")
        } else {
            // Suspends until the animation ends or the calling coroutine is cancelled.
            pagerState.animateScrollToPage(targetPage)
        }
    }

}
