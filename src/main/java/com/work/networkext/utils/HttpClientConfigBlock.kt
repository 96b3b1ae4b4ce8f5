/*
 * Configures a Ktor HttpClient on the OkHttp engine from constructor options: engine interceptors
 * and default request settings go to EngineConfigBlock and DefaultRequestBlock, JSON content
 * negotiation is always installed, and timeout and logging plugins are installed only when
 * requested.
 */
package com.work.networkext.utils

import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import okhttp3.Interceptor

class HttpClientConfigBlock(
    private val expectSuccess: Boolean,
    private val timeoutMillis: Long?,
    private val loggingEnabled: Boolean,
    private val interceptors: List<Interceptor>,
    private val baseUrl: String?,
    private val contentNegotiationBlock: JsonBuilder.() -> Unit
) : (HttpClientConfig<OkHttpConfig>) -> Unit {
    override fun invoke(config: HttpClientConfig<OkHttpConfig>) {

        config.engine(EngineConfigBlock(interceptors))
        // When true, non-2xx responses throw ResponseException, which isUnauthorized inspects for
        // 401.
        config.expectSuccess = expectSuccess

        config.defaultRequest(DefaultRequestBlock(baseUrl))

        config.install(ContentNegotiation) {
            json(Json(builderAction = contentNegotiationBlock))
        }

        // A null timeoutMillis skips HttpTimeout entirely, so this block sets no request timeout.
        timeoutMillis?.let { timeout ->
            config.install(HttpTimeout) { requestTimeoutMillis = timeout }
        }

        if (loggingEnabled) {
            config.install(Logging) { logger = Logger.DEFAULT }
        }
    }
}
