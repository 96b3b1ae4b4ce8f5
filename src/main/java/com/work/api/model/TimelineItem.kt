/*
 * One timeline event of a sports event, with an optional score and players tagged by role.
 */
package com.work.api.model

import java.io.Serializable

data class TimelineItem(
    val id: String,
    val type: TimelineType,
    val score: TimelineScore?,
    val sportId: Int,
    val players: List<TimelinePlayer>,
    val sportEventTime: String,
    val competitorType: TimelineCompetitor.Type?
) : Serializable {
    /**
     * Returns the first player with a matching role, or null.
     */
    fun getPlayer(type: TimelinePlayer.Type): TimelinePlayer? {
        return players.find { it.type == type }
    }
}
