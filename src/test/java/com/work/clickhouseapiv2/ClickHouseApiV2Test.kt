/*
 * Checks that the event client posts event requests to a provider-specific path and turns HTTP
 * errors into BaseNetworkException. The client is wired from its builder's interceptors, a lenient
 * Gson converter and a Retrofit interface. Each test queues one MockResponse on the MockWebServer
 * started when the test object is built. It then calls sendEvent and inspects either the recorded
 * request or the thrown exception, together with what RecordingHttpDataStorage captured. JUnit
 * builds a new instance for each test method, so every test gets its own server and storage, and
 * the server is shut down afterwards.
 */
package com.work.clickhouseapiv2

import com.google.gson.GsonBuilder
import com.work.clickhouseapiv2.builder.ClickHouseApiBuilder
import com.work.clickhouseapiv2.impl.ClickHouseApiImplV2
import com.work.clickhouseapiv2.model.DataSource
import com.work.clickhouseapiv2.model.PageVisitMessage
import com.work.clickhouseapiv2.request.EventRequest
import com.work.clickhouseapiv2.retrofit.ClickHouseRetrofitApi
import com.work.networkext.RecordingHttpDataStorage
import com.work.networkext.exceptions.BaseNetworkException
import com.work.networkext.utils.createRetrofitBuilder
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory

/** The ClickHouse v2 client, built as its provider builds it, against a loopback server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ClickHouseApiV2Test {
    private val server = MockWebServer().apply { start() }
    private val storage = RecordingHttpDataStorage()
    /**
     * The URL carries a /ch/ prefix so the test can confirm the client's relative path is appended
     * under it; providerId 5 should come out as the last path segment.
     */
    private val config = ClickHouseApiV2.Config(providerId = 5, url = server.url("/ch/").toString(), timeoutMs = 10_000)
    private val api = run {
        val builder = ClickHouseApiBuilder(config, storage)
        // Only the builder's interceptors are added, so any header or storage effect the test sees
        // comes from them.
        val client = OkHttpClient.Builder().apply { builder.interceptors.forEach { addInterceptor(it) } }.build()
        val retrofit = createRetrofitBuilder(config.url)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .client(client).build().create(ClickHouseRetrofitApi::class.java)
        // The impl gets builder.storage while the assertions read the local storage, so the test
        // relies on the builder handing back the same object it was given.
        ClickHouseApiImplV2(config, builder.storage, retrofit)
    }
    /**
     * Only a data source and one page visit are set and every other argument is null, so the
     * checked JSON holds just dataSource and pageVisits.
     */
    private val request = EventRequest(
        DataSource("app", "android"), null, null, null, null, null, null, null,
        listOf(PageVisitMessage("user1", "dev", 1000L, "RU", PageVisitMessage.PageParameters("main"))), null,
    )

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun sendsTheEventsToItsProvider() = runBlocking {
        server.enqueue(MockResponse())
        api.sendEvent(request)

        val sent = server.takeRequest()
        // The config's provider id 5 ends the path, under the /ch/ base.
        assertEquals("/ch/api/v2/client/provider/5", sent.path)
        val body = JSONObject(sent.body.readUtf8())
        assertEquals("app", body.getJSONObject("dataSource").getString("origin"))
        assertEquals("main", body.getJSONArray("pageVisits").getJSONObject(0).getJSONObject("pageParameters").getString("type"))
        // The HTTP data interceptor records the tagged call.
        assertEquals(sent.getHeader("X-INTERNAL-REQUEST-ID"), storage.stored.single().id)
    }

    @Test
    fun anHttpErrorBecomesANetworkExceptionAndIsSaved() = runBlocking {
        // err_code arrives as the string "70011" on a 400 answer and must come out as the integer
        // code 70011.
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"err_code":"70011","err_desc":"bad event"}"""))
        try {
            api.sendEvent(request)
            fail()
        } catch (e: BaseNetworkException) {
            assertEquals(70011, e.code)
            assertEquals("bad event", e.msg)
            // assertSame requires the saved error to be the very exception that was thrown.
            assertSame(e, storage.errors.values.single())
        }
    }
}
