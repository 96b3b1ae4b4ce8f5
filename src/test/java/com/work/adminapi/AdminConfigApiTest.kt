/*
 * Exercises the admin API clients against local servers: ConfigApiImpl and EventApiImpl against
 * BackendStub, the V2-to-V1 config fallback against queued MockWebServer answers, and the retry
 * call adapter with two concurrent failing calls. Each client is assembled by hand from a shared
 * Config, a pass-through callback, a fixed provider and a core whose auth handler throws, so any
 * path that asked for an admin user would fail the test.
 */
package com.work.adminapi

import com.google.gson.GsonBuilder
import com.work.adminapi.api.ConfigApi
import com.work.adminapi.api.EventApi
import com.work.adminapi.api.impl.ConfigApiImpl
import com.work.adminapi.api.impl.EventApiImpl
import com.work.adminapi.exception.GetConfigException
import com.work.adminapi.retrofit.ConfigRetrofitApi
import com.work.adminapi.retrofit.EventRetrofitApi
import com.work.adminapi.retrofit.MainRetrofitApi
import com.work.adminapicore.AdminApiCore
import com.work.adminapicore.AuthHandler
import com.work.adminapicore.CoreCallback
import com.work.adminapicore.CoreProvider
import com.work.networkext.RecordingHttpDataStorage
import com.work.networkext.retry.CoroutineDelayRunner
import com.work.networkext.retry.RetrofitRetryCallAdapterFactory
import com.work.networkext.utils.createRetrofitBuilder
import com.work.stubs.BackendStub
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

/** The admin API's remote config (V2, else V1 with the reason), event sending and the main calls' retries, on loopback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdminConfigApiTest {
    private val storage = RecordingHttpDataStorage()
    // The replacement sends V2 settings unencrypted when it has no key, so the transform passes them on.
    private val callback = object : AdminApi.Callback {
        override fun transform(path: String, json: String) = json
    }
    private val provider = object : AdminApi.Provider {
        override fun getCode() = 1
    }
    /**
     * Only members the clients may read get values: an empty url, no auth form, and an auth
     * handler that throws if it is ever called.
     */
    private val core = object : AdminApiCore {
        override val url = ""
        override val provider = object : CoreProvider { override val authForm = null }
        override val authHandler = object : AuthHandler { override suspend fun getAdminUser(requestId: String) = throw IllegalStateException() }
        override val callback = object : CoreCallback { override fun onComplete() = Unit }
    }

    private fun config(url: String) = AdminApi.Config(
        AdminApi.Os("15"), url, AdminApi.Device("Pixel", "uuid", "install"), "secret", "android",
        AdminApi.Application(false), "config-secret", null, "", "", 1000L,
    )

    /**
     * Scalars is added before Gson, so String bodies are taken raw and other types go through
     * lenient Gson.
     */
    private fun retrofit(url: String): Retrofit = createRetrofitBuilder(url)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
        .build()

    private fun configApi(url: String) =
        ConfigApiImpl(config(url), callback, provider, core, storage, retrofit(url).create(ConfigRetrofitApi::class.java))

    @Test
    fun readsTheV2ConfigAndSendsEvents() = runBlocking {
        val stub = BackendStub()
        try {
            val url = stub.start().toString()
            // The stub answers the V2 settings request, so the result must be V2 and carry
            // APISettings.
            val result = configApi(url).getConfig()
            assertTrue(result is ConfigApi.GetConfigResult.V2)
            assertTrue((result as ConfigApi.GetConfigResult.V2).jsonObject.has("APISettings"))

            EventApiImpl(config(url), callback, provider, core, storage, retrofit(url).create(EventRetrofitApi::class.java))
                .sendEvents(listOf(EventApi.Event("app_open", 1L, mapOf("screen" to "main"))))
            // BackendStub records each admin request as a path and body pair; the last one is the
            // event just sent, and its body holds the event name and the config's platform
            // "android" under the field platforma.
            val (path, body) = stub.admin.received.last()
            assertEquals("/api/send_event", path)
            assertTrue(body.contains("\"name\":\"app_open\"") && body.contains("\"platforma\":\"android\""))
        } finally {
            stub.shutdown()
        }
    }

    @Test
    fun anEmptyV2ConfigFallsBackToV1WithTheReason() = runBlocking {
        val server = MockWebServer().apply { start() }
        try {
            // An empty data string in the V2 answer makes the client fall back and ask the V1
            // endpoint, whose body is queued second.
            server.enqueue(MockResponse().setBody("""{"data":""}"""))
            server.enqueue(MockResponse().setBody("""{"APISettings":{}}"""))

            // The cast asserts a V1 result, and whyNotV2 is expected to hold the
            // GetConfigException that ended the V2 attempt.
            val result = configApi(server.url("/").toString()).getConfig() as ConfigApi.GetConfigResult.V1

            assertTrue(result.jsonObject.has("APISettings"))
            assertTrue(result.whyNotV2 is GetConfigException)
            // takeRequest returns requests in arrival order, so V2 must have been asked before V1.
            assertEquals("/api/mobile/v2/settings", server.takeRequest().path)
            assertEquals("/api/mobile/settings", server.takeRequest().path)
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun twoMainCallsFailingTogetherBothGetTheirRetry() = runBlocking {
        val server = MockWebServer().apply { start() }
        try {
            // Two 500 answers are queued, the second delayed 300 ms so both calls fail while in
            // flight together, then two empty bodies answer the retries.
            server.enqueue(MockResponse().setResponseCode(500))
            server.enqueue(MockResponse().setResponseCode(500).setHeadersDelay(300, TimeUnit.MILLISECONDS))
            repeat(2) { server.enqueue(MockResponse().setBody("{}")) }
            // One retry runner for the Retrofit's calls, as AdminApiProviderImpl builds it.
            val api = retrofit(server.url("/").toString()).newBuilder()
                .addCallAdapterFactory(RetrofitRetryCallAdapterFactory(CoroutineDelayRunner())).build()
                .create(MainRetrofitApi::class.java)
            // The timeout turns a lost retry, which would leave an await hanging, into a failure
            // after 10 s.
            withTimeout(10_000) {
                val main = async { api.fetchMainSections(null, 1, "app", "0", "0", "main") }
                val top = async { api.fetchTopMatches(server.url("/top").toString(), null, "0", "0", "top") }
                main.await()
                top.await()
            }
            // Four requests means one failure and one retry per call, so neither retry was
            // dropped.
            assertEquals(4, server.requestCount)
        } finally {
            server.shutdown()
        }
    }
}
