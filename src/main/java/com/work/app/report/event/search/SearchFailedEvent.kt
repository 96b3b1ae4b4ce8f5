/*
 * Reports a failed search request as search_request_get_failure, sending the source screen, the
 * query and a message derived from the error.
 */
package com.work.app.report.event.search

import com.work.app.model.Screen
import com.work.app.report.event.BaseEvent
import com.work.networkext.exceptions.BaseNetworkException
import com.work.networkext.utils.describeThrowable
import retrofit2.HttpException
import java.io.Serializable

data class SearchFailedEvent(
    val from: Screen,
    val query: String,
    val throwable: Throwable,
) : BaseEvent() {

    override val name: String = "search_request_get_failure"

    /**
     * The message is chosen by error type. It is the code from BaseNetworkException or the HTTP
     * status from retrofit's HttpException, and the describeThrowable text for any other
     * throwable, so its type can differ between events.
     */
    override val eventParameters: Map<String, Serializable> get() = mapOf(
        "from" to from.analyticsValue,
        "message" to when (throwable) {
            is BaseNetworkException -> throwable.code
            is HttpException -> throwable.code()
            else -> throwable.describeThrowable()
        },
        "search_query" to query
    )
}
