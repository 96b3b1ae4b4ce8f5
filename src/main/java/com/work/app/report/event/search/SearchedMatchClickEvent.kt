/*
 * Reports a tap on a search result as search_request_result_click, sending the source screen, the
 * query and that match's id, name and sport.
 */
package com.work.app.report.event.search

import com.work.api.model.Match
import com.work.app.model.Screen
import com.work.app.report.event.BaseEvent
import java.io.Serializable

data class SearchedMatchClickEvent(
    val from: Screen,
    val match: Match,
    val query: String,
) : BaseEvent() {
    override val name: String = "search_request_result_click"

    /**
     * match_id and sport_id are sent as their own values here, whereas the success event joins
     * them into text.
     */
    override val eventParameters: Map<String, Serializable> get() = mapOf(
        "from" to from.analyticsValue,
        "match_id" to match.id,
        "sport_id" to match.sport.id,
        "sport_name" to match.sport.name,
        "match_name" to match.name,
        "search_query" to query,
    )
}
