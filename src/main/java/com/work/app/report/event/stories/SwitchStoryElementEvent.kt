/*
 * Reports a move to another element of a story as "switch_story_element". The map is rebuilt on
 * each read from the story's name and id, the element id, and the type, direction and watch time.
 */
package com.work.app.report.event.stories

import com.work.app.report.event.BaseEvent
import java.io.Serializable

/**
 * Событие перехода к соседнему элементу истории: how, which way, after how long.
 */
data class SwitchStoryElementEvent(
    val type: Type,
    val watchedTime: Long,
    val storiesId: String,
    val direction: Direction,
    val storiesName: String,
    val storyElementId: String,
) : BaseEvent() {
    override val name: String = "switch_story_element"

    /**
     * story_element_id is sent beside story_id. This map has no parent_name, unlike the
     * close_story and switch_story maps.
     */
    override val eventParameters: Map<String, Serializable?> get() = mapOf(
        "name" to storiesName,
        "story_id" to storiesId,
        "story_element_id" to storyElementId,
        "type" to type.name.lowercase(),
        "direction" to direction.name.lowercase(),
        "watched_time" to watchedTime,
    )

    /**
     * Sent in lower case, as "auto" or "click".
     */
    enum class Type { AUTO, CLICK }

    /**
     * Sent in lower case, as "next" or "previous".
     */
    enum class Direction { NEXT, PREVIOUS }
}
