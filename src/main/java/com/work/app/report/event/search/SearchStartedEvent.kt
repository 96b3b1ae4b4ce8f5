/*
 * Reports the start of a search as search_print_start, carrying the source screen's analytics
 * value and the current query.
 */
package com.work.app.report.event.search

import com.work.app.model.Screen
import com.work.app.report.event.BaseEvent
import java.io.Serializable

data class SearchStartedEvent(
    val from: Screen,
    val query: String,
) : BaseEvent() {

    override val name: String = "search_print_start"

    override val eventParameters: Map<String, Serializable> get() = mapOf(
        "from" to from.analyticsValue,
        "search_query" to query
    )
}
