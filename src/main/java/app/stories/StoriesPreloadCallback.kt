/*
 * Forwards a preload notification by calling checkAwaitStoriesAndSend with the stories and list
 * captured at construction. The argument is never read, and every caseIndex leads to the same
 * call.
 */
package app.stories

import com.work.app.model.PromoMedia
import com.work.app.ui.storiesFlow.StoriesComponentController

class StoriesPreloadCallback(
    private val controller: StoriesComponentController,
    private val stories: PromoMedia.Stories,
    private val items: List<PromoMedia.Stories>,
    private val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> controller.checkAwaitStoriesAndSend(stories, items)
            1 -> controller.checkAwaitStoriesAndSend(stories, items)
            2 -> controller.checkAwaitStoriesAndSend(stories, items)
            else -> controller.checkAwaitStoriesAndSend(stories, items)
        }
    }
}
