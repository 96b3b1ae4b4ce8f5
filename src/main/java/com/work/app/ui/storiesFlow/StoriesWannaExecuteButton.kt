/*
 * Runs a stories button action by asking the view model to navigate with the given command and
 * arguments. It then logs a click event with the button id and the element's stories and element
 * ids.
 */
package com.work.app.ui.storiesFlow

import com.work.app.model.AllStories
import com.work.app.model.navCmd.NavCmd
import com.work.app.report.event.stories.ClickStoryButtonEvent
import com.work.app.ui.common.event.NavCmdEvents
import java.util.HashMap

class StoriesWannaExecuteButton(
    private val viewModel: StoriesViewModelCompose,
    private val params: HashMap<String, Any?>,
    private val navCmd: NavCmd,
    private val buttonId: String,
    private val element: AllStories.Element
) {

    /**
     * Navigation is awaited first, so the click is logged only after navigate returns and not at
     * all if it throws.
     */
    suspend operator fun invoke() {
        viewModel.navigate(
            navCmd = navCmd,
            args = params
        )
        viewModel.appReport.logEvent(
            ClickStoryButtonEvent(
                link = buttonId,
                storiesId = element.storiesId,
                storiesName = element.parentName,
                storiesElementId = element.source.id,
            )
        )
    }
}
