/*
 * Reports a story closing as "close_story". Each read of eventParameters maps the six constructor
 * values, with both enums in lower case.
 */
package com.work.app.report.event.stories

import com.work.app.report.event.BaseEvent
import java.io.Serializable

/**
 * Событие закрытия истории: how it closed, past which end, after how long.
 */
data class CloseStoryEvent(
    val type: Type,
    val parentName: String?,
    val storiesName: String,
    val direction: Direction,
    val watchedTime: Long,
    val storiesId: String,
) : BaseEvent() {
    override val name: String = "close_story"

    /**
     * parentName may be null and is then sent as null. watchedTime is sent as the raw Long the
     * caller gave.
     */
    override val eventParameters: Map<String, Serializable?> get() = mapOf(
        "name" to storiesName,
        "story_id" to storiesId,
        "parent_name" to parentName,
        "type" to type.name.lowercase(),
        "direction" to direction.name.lowercase(),
        "watched_time" to watchedTime,
    )

    enum class Type { AUTO, CLICK, BACK_BUTTON }

    /**
     * Sent in lower case, so PREVIOUS becomes "previous".
     */
    enum class Direction { NEXT, PREVIOUS, OTHER }
}
