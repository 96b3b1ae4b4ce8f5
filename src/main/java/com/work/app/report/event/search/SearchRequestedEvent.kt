/*
 * Reports that a search request was sent, as search_request_send, with the source screen's
 * analytics value and the query text.
 */
package com.work.app.report.event.search

import com.work.app.model.Screen
import com.work.app.report.event.BaseEvent
import java.io.Serializable

data class SearchRequestedEvent(
    val from: Screen,
    val query: String,
) : BaseEvent() {

    override val name: String = "search_request_send"

    override val eventParameters: Map<String, Serializable> get() = mapOf(
        "from" to from.analyticsValue,
        "search_query" to query
    )
}
