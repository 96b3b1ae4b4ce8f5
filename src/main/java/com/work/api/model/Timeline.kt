/*
 * Java-serializable timeline holding its items and its home and away competitors, with flags for
 * whether it has a start and an end.
 */
package com.work.api.model

import java.io.Serializable

data class Timeline(
    val hasEnd: Boolean,
    val hasStart: Boolean,
    val timelineItems: List<TimelineItem>,
    val competitorHome: TimelineCompetitor,
    val competitorAway: TimelineCompetitor
) : Serializable {
    override fun toString(): String {
        return "Timeline(hasEnd=$hasEnd, hasStart=$hasStart, timelineItems=$timelineItems, competitorHome=$competitorHome, competitorAway=$competitorAway)"
    }
}
