package com.work.app.ui.storiesFlow

import androidx.compose.foundation.pager.PagerState
import com.work.app.model.AllStories
import com.work.app.report.event.stories.CloseStoryEvent
import com.work.app.report.event.stories.SwitchStoryElementEvent
import com.work.app.report.event.stories.SwitchStoryEvent

internal class StoriesAutoAdvanceAction(
    val pagerState: PagerState,
    val stories: AllStories.Stories,
    val timeProvider: () -> Long,
    val viewModel: StoriesViewModelCompose,
    val onFinished: () -> Unit,
    val autoAdvance: Boolean,
    val groupIndex: Int,
    val onPageChanged: (Int) -> Unit,
    val onStoryClosed: (String, CloseStoryEvent.Type) -> Unit,
) {

    /**
     * Moves to the next element. When settledPage equals pageCount - 1, it leaves the group instead: with
     * autoAdvance it reports an automatic switch and requests group groupIndex + 1 (2 after group
     * 1); without it, it reports an automatic close of the element at currentPage.
     */
    suspend fun invoke() {
        if (pagerState.settledPage == pagerState.pageCount - 1) {
            if (autoAdvance) {
                val now: Long = timeProvider()
                val type: SwitchStoryEvent.Type = SwitchStoryEvent.Type.AUTO
                val direction: SwitchStoryEvent.Direction = SwitchStoryEvent.Direction.NEXT
                val id: String = stories.elements[pagerState.settledPage].storiesId
                viewModel.reportSwitchStory(now, groupIndex, id, type, direction)
                onPageChanged(groupIndex + 1)
            } else {
                onStoryClosed(stories.elements[pagerState.currentPage].source.id, CloseStoryEvent.Type.AUTO)
            }
        } else {
            val groupId: String = stories.id
            val groupTitle: String = stories.name
            val timeOnScreenMs: Long = timeProvider()
            val type: SwitchStoryElementEvent.Type = SwitchStoryElementEvent.Type.AUTO
            val direction: SwitchStoryElementEvent.Direction = SwitchStoryElementEvent.Direction.NEXT
            // The switch is reported for the element at currentPage before the pager moves. onFinished
            // runs only after scrollToPage(next) returns.
            val elementId: String = stories.elements[pagerState.currentPage].source.id
            viewModel.reportSwitchStoryElement(timeOnScreenMs, elementId, groupId, groupTitle, type, direction)
            val next: Int = pagerState.settledPage + 1
            pagerState.scrollToPage(next)
            onFinished()
        }
    }
}
