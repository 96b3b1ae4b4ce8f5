/*
 * Sends one event through the event client against a MockWebServer and inspects the request the
 * server receives. The client is built the way its builder does it:
 * NetworkClientBuilder.createClient gets the config's url and timeout plus the builder's
 * interceptors, so those interceptors act on the request. Because the builder and the client share
 * one RecordingHttpDataStorage, the stored record can be matched to the request's header.
 */
package com.work.clickhouseapi

import com.work.clickhouseapi.builder.ClickHouseApiBuilder
import com.work.clickhouseapi.impl.ClickHouseApiImpl
import com.work.clickhouseapi.model.DataSource
import com.work.clickhouseapi.model.PageVisitMessage
import com.work.clickhouseapi.request.EventRequest
import com.work.networkext.RecordingHttpDataStorage
import com.work.networkext.utils.NetworkClientBuilder
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The ClickHouse v1 Ktor client, built as its provider builds it, against a loopback server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ClickHouseApiTest {
    /**
     * Started at construction so that each test can read server.url when it builds its config;
     * tearDown shuts it down after each test.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun postsTheEventAsJson() = runBlocking {
        val storage = RecordingHttpDataStorage()
        // The base url ends in /ch/, and the request path is expected to sit under it.
        val config = ClickHouseApi.Config(url = server.url("/ch/").toString(), timeoutMs = 10_000)
        val builder = ClickHouseApiBuilder(config, storage)
        val client = NetworkClientBuilder.createClient(config.url, config.timeoutMs, builder.interceptors)
        // One empty queued response answers the single request.
        server.enqueue(MockResponse())

        ClickHouseApiImpl(config, storage, client).sendEvent(
            EventRequest(
                DataSource("app", "android"), null, null, null, null, null, null,
                listOf(PageVisitMessage("user1", null, "main", 1000L, "RU", null)),
            )
        )

        // takeRequest blocks until the server has received the request.
        val sent = server.takeRequest()
        assertEquals("POST", sent.method)
        // The request goes to api/v1/provider1/ under the configured /ch/ base.
        assertEquals("/ch/api/v1/provider1/", sent.path)
        val body = JSONObject(sent.body.readUtf8())
        assertEquals("android", body.getJSONObject("datasource").getString("platform"))
        assertEquals("user1", body.getJSONArray("pageVisitMessages").getJSONObject(0).getString("userId"))
        // single() requires exactly one stored record, and that record's id must equal the
        // X-INTERNAL-REQUEST-ID header sent with the request.
        assertEquals(sent.getHeader("X-INTERNAL-REQUEST-ID"), storage.stored.single().id)
    }
}
