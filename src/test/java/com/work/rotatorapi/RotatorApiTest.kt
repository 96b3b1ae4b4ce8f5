/*
 * Tests the rotator client, whose getProxyUrl takes the full rotator URL on each call, so the
 * Retrofit base URL is only the server root. The request carries app headers built from the
 * default config and the call's arguments. The client returns the proxy field of the answer, and a
 * missing field or an HTTP error makes it fail. Each test enqueues answers on a fresh
 * MockWebServer and checks the request that was sent.
 */
package com.work.rotatorapi

import com.google.gson.GsonBuilder
import com.work.networkext.RecordingHttpDataStorage
import com.work.networkext.exceptions.BaseNetworkException
import com.work.networkext.exceptions.NoResponseFieldException
import com.work.networkext.utils.createRetrofitBuilder
import com.work.rotatorapi.builder.RotatorApiBuilder
import com.work.rotatorapi.impl.RotatorApiImpl
import com.work.rotatorapi.retrofit.RotatorRetrofitApi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory

/** The rotator client: each call names the full rotator URL, here one on a loopback server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RotatorApiTest {
    private val server = MockWebServer().apply { start() }
    /**
     * The full URL handed to each call; its /rotator path must be used as given.
     */
    private val rotatorUrl = server.url("/rotator").toString()
    private val api = run {
        val builder = RotatorApiBuilder(RotatorApi.Config(), RecordingHttpDataStorage())
        val client = OkHttpClient.Builder().apply { builder.interceptors.forEach { addInterceptor(it) } }.build()
        // Retrofit needs a base URL, but the request goes to whatever full URL the call passes.
        val retrofit = createRetrofitBuilder(server.url("/").toString())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .client(client).build().create(RotatorRetrofitApi::class.java)
        // Unlike the other clients, storage comes before config here.
        RotatorApiImpl(builder.httpDataStorage, builder.config, retrofit)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun fetchesTheProxyUrlWithTheAppHeaders() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"proxy":"https://mirror.example/"}"""))

        // Login user1 and country kz are the call's own arguments.
        assertEquals("https://mirror.example/", api.getProxyUrl(rotatorUrl, "user1", "kz"))

        val sent = server.takeRequest()
        assertEquals("/rotator", sent.path)
        assertEquals("user1", sent.getHeader("LOGIN"))
        assertEquals("android", sent.getHeader("OSTYPE"))
        // OSTYPE and VERSION are not call arguments, so they come from what the builder was given,
        // the default Config.
        assertEquals("248.0", sent.getHeader("VERSION"))
        // The country is sent upper-cased: kz becomes KZ.
        assertEquals("KZ", sent.getHeader("APPCC"))
    }

    @Test
    fun noProxyOrAnHttpErrorFails() = runBlocking {
        server.enqueue(MockResponse().setBody("{}"))
        assertTrue(runCatching { api.getProxyUrl(rotatorUrl, null, null) }.exceptionOrNull() is NoResponseFieldException)
        // A null country leaves APPCC out entirely.
        assertNull(server.takeRequest().getHeader("APPCC"))

        server.enqueue(MockResponse().setResponseCode(503))
        val error = runCatching { api.getProxyUrl(rotatorUrl, null, null) }.exceptionOrNull() as BaseNetworkException
        // A 503 is raised as BaseNetworkException with that code.
        assertEquals(503, error.code)
    }
}
