/*
 * Reacts to each settled page change of the pager. It copies the page's story id into the
 * controller. When the page differs from the view model's stored index, it records the new index
 * and reports an open, then a swipe switch timed from elapsedTimeMillis. The first emission
 * matches storyIndex, so it reports nothing.
 */
package com.work.app.ui.storiesFlow

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import com.work.app.model.Screen
import com.work.app.report.event.stories.SwitchStoryEvent

internal suspend fun observeStoriesPage(
  pagerState: PagerState,
  component: StoriesComponentController?,
  viewModel: StoriesViewModelCompose,
  selectedStoryId: MutableState<String>,
  elapsedTimeMillis: MutableLongState
) {
  snapshotFlow { pagerState.currentPage }.collect { index ->
    component?.currentStoryId?.value = viewModel.allStories.list[index].id
    component?.lastStoryId?.value = viewModel.allStories.list[index].id
    // The previous index is kept so that it can be sent and compared for direction. storyIndex is
    // updated before either report is sent.
    val lastStoryIndex = if (index != viewModel.storyIndex) {
      val lastStoryIndex = viewModel.storyIndex
      viewModel.storyIndex = index
      viewModel.reportOpenStory(selectedStoryId.value, Screen.STORY)
      lastStoryIndex
    } else {
      null
    }
    if (lastStoryIndex != null) {
      // Milliseconds spent on the previous story since the last timer reset by this effect or a
      // page callback.
      val passedTime = System.currentTimeMillis() - elapsedTimeMillis.longValue
      viewModel.reportSwitchStory(
        passedTime,
        lastStoryIndex,
        selectedStoryId.value,
        SwitchStoryEvent.Type.SWIPE,
        if (lastStoryIndex < index) {
          SwitchStoryEvent.Direction.NEXT
        } else {
          SwitchStoryEvent.Direction.PREVIOUS
        }
      )
      // Restarts the timer so that the next switch measures time on this story.
      elapsedTimeMillis.longValue = System.currentTimeMillis()
    }
  }
}
