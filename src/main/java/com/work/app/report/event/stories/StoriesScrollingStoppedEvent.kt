/*
 * Reports that scrolling through stories stopped, flattening the seen types and the story info
 * list into single strings for analytics.
 */
package com.work.app.report.event.stories

import com.work.app.model.Screen
import com.work.app.report.event.BaseEvent
import com.work.app.util.joinToCommaString
import com.work.app.util.joinWithComma
import java.io.Serializable

/**
 * Событие остановки скролла сторис
 */
data class StoriesScrollingStoppedEvent(
    val types: ArrayList<StorySeenType>,
    val screen: Screen,
    val storiesInfo: ArrayList<StoriesInfo>
) : BaseEvent() {
    override val name: String = "scrolling_stopped_stories"

    /**
     * Rebuilt on each read: type joins each StorySeenType value, while name and story_id join the
     * title and id of the storiesInfo entries.
     */
    override val eventParameters: Map<String, Serializable> get() =
        mapOf(
            "type" to types.map { it.value }
                .joinToCommaString(),
            "name" to storiesInfo.joinWithComma { it.title },
            "screen" to screen.analyticsValue,
            "story_id" to storiesInfo.joinWithComma { it.id }
        )
}
