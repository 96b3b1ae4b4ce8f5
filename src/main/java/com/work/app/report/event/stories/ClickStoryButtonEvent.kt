/*
 * Reports a tap on a button inside a story as an analytics event carrying four string parameters.
 */
package com.work.app.report.event.stories

import com.work.app.report.event.BaseEvent
import java.io.Serializable

/**
 * Событие нажатия кнопки в сторис
 */
data class ClickStoryButtonEvent(
    val link: String,
    val storiesId: String,
    val storiesName: String,
    val storiesElementId: String,
) : BaseEvent() {
    override val name: String = "click_story_button"

    /**
     * A getter, so the map is rebuilt on each read; storiesName is sent under the key name.
     */
    override val eventParameters: Map<String, Serializable> get() =
        mapOf(
            "link" to link,
            "name" to storiesName,
            "story_id" to storiesId,
            "story_element_id" to storiesElementId
        )
}
