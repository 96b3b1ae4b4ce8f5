/*
 * Builds a Ktor HttpClient on the OkHttp engine with optional logging, JSON content negotiation, a
 * base URL, one shared timeout and caller-supplied OkHttp interceptors. Each call creates a new
 * client, configured entirely inside its own HttpClient block.
 */
package com.work.networkext.utils

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import okhttp3.Interceptor

internal object NetworkClientBuilder {

    // Reusable function to create the ContentNegotiation config
    private val contentNegotiationConfig: ContentNegotiationConfig.() -> Unit = {
        json(Json { ignoreUnknownKeys = true })
    }

    fun createClient(
        baseUrl: String?,
        timeoutMillis: Long?,
        interceptors: List<Interceptor>,
        loggingEnabled: Boolean = true,
        contentNegotiationConfig: ContentNegotiationConfig.() -> Unit = this.contentNegotiationConfig,
        expectSuccess: Boolean = false
    ): HttpClient = HttpClient(OkHttp) {
        // False by default, so non-2xx responses come back as normal responses; true makes Ktor
        // throw ResponseException subtypes for them.
        this.expectSuccess = expectSuccess
        if (loggingEnabled) {
            install(Logging) {
                level = LogLevel.ALL
            }
        }

        // The default config ignores unknown JSON keys, so extra response fields do not fail
        // decoding.
        install(ContentNegotiation)
        { contentNegotiationConfig() }

        defaultRequest {
            baseUrl?.let { url(it) }
        }
        // One value sets the request, connect and socket timeouts alike; null installs no timeout
        // plugin.
        timeoutMillis?.let { timeoutMillis ->
            install(HttpTimeout) {
                requestTimeoutMillis = timeoutMillis
                connectTimeoutMillis = timeoutMillis
                socketTimeoutMillis = timeoutMillis
            }
        }

        engine {
            // Interceptors are added in list order.
            interceptors.forEach { addInterceptor(it) }
        }
    }
}
