/*
 * Returns a page-index callback that selects that page's match; out-of-range indexes or pages
 * without a match tab do nothing.
 */
package com.work.app.ui.matchFlow.ui

import com.work.app.ui.matchFlow.MatchViewModel

internal fun MatchContent81(
    viewModel: MatchViewModel
): (Int) -> Unit = { index ->
    viewModel.viewState.value.pageItems.getOrNull(index)?.matchTab?.let { match ->
        viewModel.matchRepository.selectMatch(match.matchId)
    }
}
