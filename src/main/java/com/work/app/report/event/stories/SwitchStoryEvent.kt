/*
 * Reports a move to the neighbouring story as "switch_story". The map is rebuilt on each read,
 * with both enums in lower case.
 */
package com.work.app.report.event.stories

import com.work.app.report.event.BaseEvent
import java.io.Serializable

/**
 * Событие перехода к соседней истории: how, which way, after how long on the previous one.
 */
data class SwitchStoryEvent(
    val type: Type,
    val direction: Direction,
    val parentName: String?,
    val storiesName: String,
    val watchedTime: Long,
    val storiesId: String,
) : BaseEvent() {
    override val name: String = "switch_story"

    /**
     * Same six keys as CloseStoryEvent's map. Only the event name and the enum constants differ,
     * and parentName may be sent as null.
     */
    override val eventParameters: Map<String, Serializable?> get() = mapOf(
        "name" to storiesName,
        "story_id" to storiesId,
        "parent_name" to parentName,
        "type" to type.name.lowercase(),
        "direction" to direction.name.lowercase(),
        "watched_time" to watchedTime,
    )

    /**
     * SWIPE exists here but not in CloseStoryEvent's Type; it is sent as "swipe".
     */
    enum class Type { AUTO, CLICK, SWIPE }

    enum class Direction { NEXT, PREVIOUS }
}
