/*
 * Reports a successful search as search_request_get_success with the query, the total number of
 * matches, and comma-joined sport names, sport ids, match ids and match names.
 */
package com.work.app.report.event.search

import com.work.api.model.Match
import com.work.app.model.Screen
import com.work.app.report.event.BaseEvent
import com.work.app.util.joinWithComma
import java.io.Serializable

data class SearchSuccessEvent(
    val from: Screen,
    val query: String,
    val matches: ArrayList<Match>,
) : BaseEvent() {

    override val name: String = "search_request_get_success"

    override val eventParameters: Map<String, Serializable> get() {
        // Only the first ten matches go into the joined lists. With 25 matches, for example, all
        // four lists hold ten entries each, and with fewer than ten every match is used.
        val shortMatches = matches.take(10)

        // The search_results_count parameter uses the full list size, so with 25 matches it
        // reports 25 even though the lists stop at ten.
        return mapOf(
            "from" to from.analyticsValue,
            "search_query" to query,
            "search_results_count" to matches.size,
            "search_results_sport" to shortMatches.joinWithComma { it.sport.name },
            "search_results_sport_id" to shortMatches.joinWithComma { it.sport.id.toString() },
            "search_results_match_id" to shortMatches.joinWithComma { it.id.toString() },
            "search_results_match_name" to shortMatches.joinWithComma { it.name }
        )
    }
}
