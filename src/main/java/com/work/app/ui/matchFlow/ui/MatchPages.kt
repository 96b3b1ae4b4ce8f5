/*
 * Shows one full-screen horizontal pager page per match item, and each page hosts a stakes page
 * whose view model comes from Koin. The pager key and the view-model key both come from the item's
 * matchId, so a page keeps its composition state and its view model when its position in items
 * changes. The matchIds must be unique, because lazy layouts require distinct keys.
 */
package com.work.app.ui.matchFlow.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.work.app.repository.impl.MatchRepositoryImpl
import com.work.app.ui.matchFlow.other.MatchPageItem
import com.work.app.ui.matchFlow.ui.stakes_page.StakesPageContent
import com.work.app.ui.matchFlow.ui.stakes_page.StakesPageViewModel

import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun AnimatedVisibilityScope.MatchPages(
    pagerState: PagerState,
    items: List<MatchPageItem>,
    repository: MatchRepositoryImpl,
    onFirstCallback: () -> Unit,
    onSecondCallback: () -> Unit,
) {
    // Two pages on each side of the visible one stay composed, so their view models are created
    // before the user swipes to them.
    HorizontalPager(
        state = pagerState,
        beyondViewportPageCount = 2,
        modifier = Modifier.fillMaxSize(),
        key = { page -> items[page].matchId },
    ) { page ->
        val item = items[page]
        // The remembered lambda keeps the same parameters definition across recompositions. Koin
        // uses it only when it first creates the view model for a key, so a later change to item
        // or repository does not reach an existing view model.
        val enityies =
            remember(item, repository) { { parametersOf(item.matchTab, item.fromScreen, repository) } }

        // The arguments are positional: the first callback, then the view model, then the second
        // callback.
        StakesPageContent(
            onFirstCallback,
            koinViewModel<StakesPageViewModel>(
                key = "match_tab_${item.matchId}",
                parameters = enityies
            ),
            onSecondCallback,
            Modifier
        )
    }
}
