/*
 * snapshotFlow emits the current page at once and again on each change, so onSourceClick receives
 * that element's source id while trackingEnabled is true, until the calling coroutine is
 * cancelled.
 */
package com.work.app.ui.storiesFlow

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import com.work.app.model.AllStories

internal suspend fun trackSourceClicks(
    pagerState: PagerState,
    trackingEnabled: Boolean,
    onSourceClick: (String) -> Unit,
    stories: AllStories.Stories,
) {
    snapshotFlow { pagerState.currentPage }
        .collect {
            if (trackingEnabled) {
                onSourceClick(stories.elements[it].source.id)
            }
        }
}
