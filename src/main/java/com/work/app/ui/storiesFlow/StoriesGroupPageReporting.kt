package com.work.app.ui.storiesFlow

import androidx.compose.foundation.pager.PagerState
import com.work.app.model.AllStories
import com.work.app.model.Screen

fun reportPageChange(
    enabled: Boolean,
    viewModel: StoriesViewModelCompose,
    index: Int,
    stories: AllStories.Stories,
    pagerState: PagerState,
) {
    if (enabled) {
        // The element comes from pagerState.currentPage, while index only decides whether a report is
        // sent.
        val storiesId = stories.elements[pagerState.currentPage].storiesId
        // Report the story opening only once per group index.
        if (index != viewModel.storyIndex) {
            viewModel.storyIndex = index
            viewModel.reportOpenStory(storiesId, Screen.STORY)
        }
    }
}
