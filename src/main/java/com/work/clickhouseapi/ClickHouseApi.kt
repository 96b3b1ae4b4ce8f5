/*
 * Declares a suspending event sender that is also an ApiUrlProvider, with a serializable Config
 * holding the endpoint URL and timeout.
 */
package com.work.clickhouseapi

import com.work.clickhouseapi.request.EventRequest
import com.work.networkext.ApiUrlProvider
import java.io.Serializable

interface ClickHouseApi : ApiUrlProvider {

    suspend fun sendEvent(request: EventRequest)

    data class Config(
        val url: String,
        val timeoutMs: Long,
    ) : Serializable
}
