/*
 * Sends an EventRequest as a JSON POST with a Ktor HttpClient inside SimpleApi's makeSafeRequest,
 * which hands the lambda a request ID that is forwarded as a header.
 */
package com.work.clickhouseapi.impl

import com.work.clickhouseapi.ClickHouseApi
import com.work.clickhouseapi.request.EventRequest
import com.work.networkext.HttpDataStorage
import com.work.networkext.SimpleApi
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType

class ClickHouseApiImpl(
    config: ClickHouseApi.Config,
    httpDataStorage: HttpDataStorage,
    val client: HttpClient,
) : SimpleApi(httpDataStorage), ClickHouseApi {
    /**
     * Exposes the configured endpoint to meet the ApiUrlProvider contract.
     */
    override val url: String = config.url

    override suspend fun sendEvent(request: EventRequest) {
        // Empty, so the forEach below adds no headers.
        val headers = emptyList<Pair<String, String>>()
        makeSafeRequest { requestId: String ->
            client.post {
                url("api/v1/provider1/")
                contentType(ContentType.Application.Json)
                setBody(request)
                headers.forEach {
                    header(it.first, it.second)
                }
                // Carries the ID that makeSafeRequest passed into this lambda.
                header("X-INTERNAL-REQUEST-ID", requestId)
            }
        }
    }
}
