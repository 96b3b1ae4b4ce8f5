/*
 * Suspends until cancelled and passes each distinct value read through PagerStateGetter to
 * onPageSelected. A non-Int value would throw ClassCastException.
 */
package com.work.app.ui.matchFlow.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import app.pager.PagerStateGetter

suspend fun PagerState.collectPageSelections(
    onPageSelected: (page: Int) -> Unit
) {
    snapshotFlow(PagerStateGetter(this, 6))
        .collect { onPageSelected(it as Int) }
}
