/*
 * Opens the stories viewer for a chosen story and keeps Compose state for the UI in step with it.
 * checkAwaitStoriesAndSend records the story, dispatches a StoriesNavCmd through the pipeline
 * after a short pause, then marks the story current and ready. A second coroutine clears any
 * pending id. All work is launched in this controller's own scope, built from Dispatchers.IO.
 */
package com.work.app.ui.storiesFlow

import androidx.compose.runtime.mutableStateOf
import com.work.app.AppSession
import com.work.app.model.PromoMedia
import com.work.app.model.navCmd.StoriesNavCmd
import com.work.app.other.NavCmdPipeline
import com.work.app.other.StoriesElementLoader
import com.work.app.report.AppReport
import com.work.app.storage.StoriesStatisticsStorage
import com.work.app.ui.storiesFlow.model.StoriesUiBundle
import coroutines.createJobContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class StoriesComponentController(
    internal val appReport: AppReport,
    private val navCmdPipeline: NavCmdPipeline,
    internal val storiesElementLoader: StoriesElementLoader,
    internal val statisticsStorage: StoriesStatisticsStorage
) : CoroutineScope {
    override val coroutineContext: CoroutineContext = createJobContext(Dispatchers.IO, Dispatchers.IO)

    val pendingIdFlow = MutableStateFlow<String?>(null)
    /**
     * The same flow, exposed with the read-only StateFlow type.
     */
    val pendingIdState = pendingIdFlow as StateFlow<String?>

    val currentStoryId = mutableStateOf<String?>(null)
    val selectedStoryId = mutableStateOf<StoriesUiBundle?>(null)
    val ready = mutableStateOf(false)
    val loaded = mutableStateOf(false)
    /**
     * Set as soon as the coroutine starts, while currentStoryId is set only after the command has
     * been dispatched.
     */
    val lastStoryId = mutableStateOf<String?>(null)

    fun checkAwaitStoriesAndSend(
        story: PromoMedia.Stories,
        stories: List<PromoMedia.Stories>
    ) {
        launch {
            lastStoryId.value = story.id
            // Timing: with no other delays, the command goes out after 75 ms, and ready turns true
            // about 525 ms after the call.
            delay(75)
            val storyId = story.id
            // The screen is read after the first delay, so it is the screen current at dispatch
            // time.
            val screen = AppSession.currentScreen
            val cmd = StoriesNavCmd(stories = stories, fromScreen = screen, analyticsBundle = null, initialStoriesId = storyId)
            navCmdPipeline.dispatch(cmd)

            currentStoryId.value = story.id
            delay(450)
            ready.value = true
        }

        // This check runs at call time. If an id is pending, it is reset to null one second later,
        // independently of the first coroutine, and any throw there is swallowed by runCatching.
        if (pendingIdFlow.value != null) {
            launch {
                runCatching {
                    delay(1_000)
                    pendingIdFlow.update { null }
                }
            }
        }
    }

    /**
     * Closes the stories overlay: StoriesComponent shows stories only while a bundle is selected.
     */
    fun wannaDismissStories() {
        selectedStoryId.value = null
    }
}
