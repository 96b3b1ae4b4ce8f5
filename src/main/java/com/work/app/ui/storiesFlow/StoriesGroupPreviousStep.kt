/*
 * Moves the stories flow one step back. From a later page, it reports a PREVIOUS element switch
 * with the current element's source id, animates the pager one page back and then calls
 * onComplete. From page 0, it reports a PREVIOUS story switch and passes groupIndex - 1 to
 * onGroupChange, or closes through onStoryClose when groupIndex is already 0.
 */
package com.work.app.ui.storiesFlow

import androidx.compose.foundation.pager.PagerState
import com.work.app.model.AllStories
import com.work.app.report.event.stories.CloseStoryEvent
import com.work.app.report.event.stories.SwitchStoryElementEvent
import com.work.app.report.event.stories.SwitchStoryEvent

internal suspend fun previousStoryOrGroup(
    pagerState: PagerState,
    stories: AllStories.Stories,
    timeProvider: () -> Long,
    viewModel: StoriesViewModelCompose,
    onComplete: () -> Unit,
    groupIndex: Int,
    onGroupChange: (Int) -> Unit,
    onStoryClose: (String, CloseStoryEvent.Type) -> Unit,
) {
    // On the first element either move to the previous group or, for the first group, close the stories.
    if (pagerState.currentPage == 0) {
        // This check means onGroupChange never receives -1.
        if (groupIndex != 0) {
            val time = timeProvider()
            // currentPage is 0 here, so the id comes from the group's first element.
            val storiesId =
                stories.elements[pagerState.currentPage].storiesId
            viewModel.reportSwitchStory(
                time,
                groupIndex,
                storiesId,
                SwitchStoryEvent.Type.CLICK,
                SwitchStoryEvent.Direction.PREVIOUS,
            )
            onGroupChange(groupIndex - 1)
        } else {
            val sourceId = stories.elements[pagerState.currentPage].source.id
            onStoryClose(sourceId, CloseStoryEvent.Type.CLICK)
        }
    } else {
        val id = stories.id
        val name = stories.name
        val time = timeProvider()
        val sourceId = stories.elements[pagerState.currentPage].source.id
        viewModel.reportSwitchStoryElement(
            time,
            sourceId,
            id,
            name,
            SwitchStoryElementEvent.Type.CLICK,
            SwitchStoryElementEvent.Direction.PREVIOUS,
        )
        // The target is at least 0 because this branch runs only when currentPage is above 0;
        // onComplete waits for the scroll to finish.
        pagerState.animateScrollToPage(pagerState.currentPage - 1)
        onComplete()
    }
}
