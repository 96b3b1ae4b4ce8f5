/*
 * Logs analytics events for a stories viewer and keeps a per-stories seen counter. Construction
 * reports an open for the stories at storyIndex right away. Each open report also raises that
 * stories' seen count in the statistics storage and writes every count to a JSON file in the app's
 * files directory. Close and open reports look up stories by the mutable storyIndex, while switch
 * reports use the target index passed in. These reports return without logging when their index is
 * out of range. A skip flag shared between switch calls drops the report that follows a non-swipe
 * switch.
 */
package com.work.app.ui.storiesFlow

import android.content.Context
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.AllStories
import com.work.app.model.DeeplinkAnalyticsBundle
import com.work.app.model.Screen
import com.work.app.model.SeenStories
import com.work.app.other.StoriesCache
import com.work.app.report.AppReport
import com.work.app.report.event.stories.CloseStoryEvent
import com.work.app.report.event.stories.OpenStoryEvent
import com.work.app.report.event.stories.SwitchStoryElementEvent
import com.work.app.report.event.stories.SwitchStoryEvent
import com.work.app.repository.UserRepository
import com.work.app.storage.impl.StoriesStatisticsStorageImpl
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import java.io.File
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class StoriesViewModelCompose(
    val allStories: AllStories,
    val appReport: AppReport,
    val storiesCache: StoriesCache,
    val userRepository: UserRepository,
    val deepLinkAnalyzer: DeepLinkAnalyzer,
    val deeplinkAnalyticsBundle: DeeplinkAnalyticsBundle?,
    val storiesStatisticsStorage: StoriesStatisticsStorageImpl,
) : BaseComposeViewModel() {

    /**
     * Public and mutable; the close and open reports read it at call time, and an out-of-range
     * value makes them log nothing.
     */
    var storyIndex = allStories.initialStories.index

    // Set after a non-swipe switch so that the next switch report is skipped once
    private var skipSwitchEvent = false

    init {
        // first() throws if the initial stories have no elements, so they must hold at least one.
        val firstStory = allStories.initialStories.elements.first()
        val fromScreen = allStories.fromScreen
        reportOpenStory(
            parentName = firstStory.source.id,
            fromScreen = fromScreen
        )
    }

    fun reportCloseStory(
        watchedTime: Long?,
        parentName: String?,
        type: CloseStoryEvent.Type,
        direction: CloseStoryEvent.Direction
    ) {
        val stories = allStories.list.getOrNull(storyIndex) ?: return
        // watchedTime must be non-null despite its nullable type, because the event is built with
        // !! and a null throws NullPointerException.
        val event = CloseStoryEvent(
            type = type,
            parentName = parentName,
            storiesName = stories.name,
            direction = direction,
            watchedTime = watchedTime!!,
            storiesId = stories.id
        )
        appReport.logEvent(event)
    }

    fun reportSwitchStory(
        watchedTime: Long?,
        targetIndex: Int,
        parentName: String?,
        type: SwitchStoryEvent.Type,
        direction: SwitchStoryEvent.Direction
    ) {
        // Example: a non-swipe switch to index 2 logs and sets the flag; the next call, whatever
        // its type, only clears the flag and logs nothing.
        if (skipSwitchEvent) {
            skipSwitchEvent = false
            return
        }
        val stories = allStories.list.getOrNull(targetIndex) ?: return
        // The flag is set only after the target index resolves, so a non-swipe switch to a missing
        // index leaves it unset.
        if (type != SwitchStoryEvent.Type.SWIPE) {
            skipSwitchEvent = true
        }
        val event = SwitchStoryEvent(
            type = type,
            direction = direction,
            parentName = parentName,
            storiesName = stories.name,
            watchedTime = watchedTime!!,
            storiesId = stories.id,
        )
        appReport.logEvent(event)
    }

    /**
     * parentName is sent as the current element id; the stories themselves come from storyIndex,
     * not from parentName.
     */
    fun reportOpenStory(parentName: String?, fromScreen: Screen) {
        val stories = allStories.list.getOrNull(storyIndex) ?: return
        val event = OpenStoryEvent(
            screen = fromScreen,
            storiesName = stories.name,
            storiesId = stories.id,
            currentElementId = parentName,
            analyticsBundle = deeplinkAnalyticsBundle,
        )
        appReport.logEvent(event)

        // Increase the seen counter of these stories and persist all counters
        val storiesId = stories.id
        val currentTimeMillis = System.currentTimeMillis()
        val seenStoriesFlow = storiesStatisticsStorage.mutableSeenStories
        // Copying the current map means the published value is replaced by a new map rather than
        // changed in place.
        val seenStoriesMap = seenStoriesFlow.value.toMutableMap()
        val seenStory = seenStoriesMap[storiesId]
        // An existing entry with seenCount 3 becomes 4 and takes the current time as last seen; a
        // stories id seen for the first time gets a count of 1 and the current time in both
        // timestamp fields.
        seenStoriesMap[storiesId] = seenStory?.copy(
            seenCount = seenStory.seenCount + 1,
            lastSeenTimestampMs = currentTimeMillis
        ) ?: SeenStories(storiesId, 1, currentTimeMillis, currentTimeMillis)
        val context: Context = storiesStatisticsStorage.application
        val fileName = "stories_statistics_seen_stories"
        if (!fileName.isBlank()) {
            try {
                // The whole map is serialized and overwrites the file, so the file holds every
                // counter, not just this one.
                val json = Json.encodeToString(
                    MapSerializer(String.serializer(), SeenStories.serializer()),
                    seenStoriesMap
                )
                File(context.filesDir, fileName).writeText(json)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // Publishing comes after the write attempt, so observers get the new count whether or not
        // the file was saved.
        seenStoriesFlow.value = seenStoriesMap
    }

    fun reportSwitchStoryElement(
        watchedTime: Long?,
        elementId: String,
        storiesId: String,
        storiesName: String,
        type: SwitchStoryElementEvent.Type,
        direction: SwitchStoryElementEvent.Direction
    ) {
        // As in the other reports, a null watchedTime throws here.
        val event = SwitchStoryElementEvent(
            type = type,
            watchedTime = watchedTime!!,
            storiesId = storiesId,
            direction = direction,
            storiesName = storiesName,
            storyElementId = elementId
        )
        appReport.logEvent(event)
    }

    override fun onCleared() {
        super.onCleared()
        // Clears the stories cache when this view model is cleared, after the base class cleanup.
        storiesCache.clearCaches()
    }
}
