/*
 * Sets Ktor default-request options so requests from the configured client send and accept JSON
 * and, when a base URL is given, take their URL from it.
 */
package com.work.networkext.utils

import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.request.headers
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.takeFrom

class DefaultRequestBlock(
    private val baseUrl: String?
) : (DefaultRequest.DefaultRequestBuilder) -> Unit {
    override fun invoke(builder: DefaultRequest.DefaultRequestBuilder) {
        val contentType = ContentType.Application.Json
        builder.headers {
            append(HttpHeaders.Accept, contentType.toString())
            set(HttpHeaders.ContentType, contentType.toString())
        }
        // A null base URL leaves the builder's URL untouched.
        if (baseUrl != null) {
            builder.url {
                takeFrom(baseUrl)
            }
        }
    }
}
