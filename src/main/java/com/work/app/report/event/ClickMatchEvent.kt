package com.work.app.report.event

import com.work.api.model.Match
import com.work.app.model.Screen
import com.work.app.model.TimeFilter
import java.io.Serializable

/**
 * A match opened from a list: which part of its card was clicked, on which screen, and the time
 * and video filters in force there.
 */
data class ClickMatchEvent(
    val from: From,
    val match: Match,
    val screen: Screen,
    val timeFilter: TimeFilter? = null,
    val withVideo: Boolean? = null,
) : BaseEvent() {
    override val name: String = "click_match"

    override val eventParameters: Map<String, Serializable?>
        get() = mapOf(
            "from" to from.value,
            "screen" to screen.analyticsValue,
            "match_id" to match.id,
            "match_name" to match.name,
            "sport_id" to match.sport.id,
            "sport_name" to match.sport.name,
            "time_filter" to timeFilter?.analyticsValue,
            "with_video" to withVideo,
        )

    enum class From(val value: String) {
        MATCH_NAME("match_name"),
        ALL_OUTCOMES("all_outcomes"),
    }
}
