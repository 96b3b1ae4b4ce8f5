/*
 * Moves the stories flow one step forward. Inside a group, it reports a NEXT element switch,
 * animates the pager to the following page and then calls onComplete. On the group's last page,
 * the result depends on trackingEnabled: when true, it reports a NEXT story switch and passes
 * groupIndex + 1 to onGroupChange; otherwise it closes through onStoryClose.
 */
package com.work.app.ui.storiesFlow

import androidx.compose.foundation.pager.PagerState
import com.work.app.model.AllStories
import com.work.app.report.event.stories.CloseStoryEvent
import com.work.app.report.event.stories.SwitchStoryElementEvent
import com.work.app.report.event.stories.SwitchStoryEvent

internal suspend fun nextStoryOrGroup(
    pagerState: PagerState,
    stories: AllStories.Stories,
    timeProvider: () -> Long,
    viewModel: StoriesViewModelCompose,
    onComplete: () -> Unit,
    trackingEnabled: Boolean,
    groupIndex: Int,
    onGroupChange: (Int) -> Unit,
    onStoryClose: (String, CloseStoryEvent.Type) -> Unit,
) {
    // With pageCount 3, lastPage is 2, so only page 2 takes the group-boundary branch.
    val currentPage = pagerState.currentPage
    val lastPage = pagerState.pageCount - 1

    // On the last element either move to the next group or close the stories.
    if (currentPage == lastPage) {
        if (trackingEnabled) {
            val time = timeProvider()
            val storiesId = stories.elements[pagerState.currentPage].storiesId
            viewModel.reportSwitchStory(
                time,
                groupIndex,
                storiesId,
                SwitchStoryEvent.Type.CLICK,
                SwitchStoryEvent.Direction.NEXT,
            )
            onGroupChange(groupIndex + 1)
        } else {
            val sourceId = stories.elements[pagerState.currentPage].source.id
            onStoryClose(sourceId, CloseStoryEvent.Type.CLICK)
        }
    } else {
        val id = stories.id
        val name = stories.name
        val time = timeProvider()
        // The reported source id is the element being left, read before the scroll.
        val sourceId = stories.elements[pagerState.currentPage].source.id
        viewModel.reportSwitchStoryElement(
            time,
            sourceId,
            id,
            name,
            SwitchStoryElementEvent.Type.CLICK,
            SwitchStoryElementEvent.Direction.NEXT,
        )
        // animateScrollToPage suspends until the animation ends, so onComplete runs only after the
        // pager reaches the next page.
        pagerState.animateScrollToPage(pagerState.currentPage + 1)
        onComplete()
    }
}
