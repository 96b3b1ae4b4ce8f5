/*
 * Resets both given scroll states to position zero in parallel, launching one child coroutine per
 * state on the receiver scope.
 */
package com.work.app.ui.networkViewerFlow.exploreHttpData.component

import androidx.compose.foundation.ScrollState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.scrollPageRaw(
    scrollState: ScrollState,
    otherScrollState: ScrollState,
) {
    launch {
        scrollState.scrollTo(0)
    }
    launch {
        otherScrollState.scrollTo(0)
    }
}
