/*
 * Builds the analytics event for a click on a match video, sending the sport's id and name plus
 * the match id and name.
 */
package com.work.app.report.event

import com.work.api.model.Sport

import java.io.Serializable

class ClickMatchVideoEvent(
    val sport: Sport,
    val matchId: Long,
    val matchName: String
) : BaseEvent() {
    override val name: String = "click_match_video"

    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "sport_id" to sport.id,
            "match_id" to matchId,
            "sport_name" to sport.name,
            "match_name" to matchName
        )
}
