/*
 * Fetches a JSON config over an OkHttp-backed Ktor client and returns its chat URL. The request
 * address comes from the host and path in BuildInfo. The response is decoded into ChatWidgetUrls
 * with the Json instance passed in, through ContentNegotiation.
 */
package com.sellanor.chatsdk.src.data.core

import android.app.Application
import com.sellanor.chatsdk.src.domain.models.BuildInfo
import com.sellanor.chatsdk.src.domain.models.ChatWidgetUrls
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

internal class KtorNetworkClient(
    private val json: Json,
    private val buildInfo: BuildInfo,
    context: Application,
) {
    private val client = HttpClient(OkHttp) {
        install(ContentNegotiation) {
            json(json)
        }
    }

    suspend fun fetchChatUrl(): String {
        return withContext(Dispatchers.IO) {
            // The host and path are joined by plain concatenation, so the host must end with a
            // slash. If chatUrl is null, the !! throws a NullPointerException.
            client.get(buildInfo.mobileConfigHost + buildInfo.mobileConfigPath).body<ChatWidgetUrls>()
                .chatUrl!!
        }

    }
}
