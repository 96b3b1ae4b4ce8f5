/*
 * Checks BaseApiImpl's request path against MockWebServer through a real Retrofit client with
 * Gson. Each test queues canned responses, calls makeRequestNotAuth or makeRequestAuth on an
 * anonymous subclass, and asserts on the result or the thrown exception. It also checks what
 * RecordingHttpDataStorage recorded as an error. JUnit builds a new instance for each test, so
 * server, storage and retryOn401 start fresh every time. tearDown stops the server after each
 * test.
 */
package com.work.api

import com.work.api.impl.BaseApiImpl
import com.work.api.request.CurrenciesRequest
import com.work.api.retrofit.CurrenciesRetrofitApi
import com.work.error401handler.Error401Handler
import com.work.networkext.RecordingHttpDataStorage
import com.work.networkext.exceptions.BaseNetworkException
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

/** BaseApiImpl's request path (response check, error saving) against a loopback server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseApiImplTest {
    /**
     * The server starts while the instance is being built, so server.url("/") is ready for the
     * Retrofit builder and config below. Property initialisers run top to bottom, so this must
     * stay above them.
     */
    private val server = MockWebServer().apply { start() }
    private val storage = RecordingHttpDataStorage()
    private val retrofitApi: CurrenciesRetrofitApi = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create()

    /**
     * The 401 handler reads this when the call runs, not when it is built, so a test can switch it
     * on just before calling.
     */
    private var retryOn401 = false
    private val api = object : BaseApiImpl(
        storage,
        BaseApiV1Config(server.url("/").toString(), "secret", emptyMap(), "android", 0, null, null, false),
        object : BaseApiV1Provider {
            override val host: String = "session"
            override val version: Int = 1
        },
        object : Error401Handler {
            override val url: String = server.url("/").toString()
            override fun logout() = Unit
            // Returns true only when the test has set retryOn401 and the caller passes retry as
            // true; the 401 test depends on this to get its second queued response served.
            override suspend fun handleUnauthorized(throwable: Throwable, requestId: String, requestHost: String?, retry: Boolean) = retryOn401 && retry
        },
    ) {}

    @After
    fun tearDown() = server.shutdown()

    /**
     * This is the unauthenticated call shared by most tests. The body uses api.platform, which the
     * first test expects to be the "android" given in the config.
     */
    private suspend fun currencies() = api.makeRequestNotAuth(
        createRequest = { CurrenciesRequest(api.platform, 1) },
        request = { request, requestId -> retrofitApi.getCurrencies(request, requestId) },
    )

    @Test
    fun aSuccessfulBodyIsReturnedAndTheRequestCarriesItsId() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"data":[{"id":"1","name":"Tenge","code":"KZT","precision":"2"}]}"""))

        val response = currencies()

        assertEquals("KZT", response.data!!.single().code)
        val recorded = server.takeRequest()
        assertEquals("/api/currencies/", recorded.path)
        assertTrue(recorded.body.readUtf8().contains("\"platforma\":\"android\""))
        // 36 characters is the length of a hyphenated UUID string, so the requestId handed to
        // getCurrencies ends up in this header.
        assertEquals(36, recorded.getHeader("X-INTERNAL-REQUEST-ID")!!.length)
    }

    @Test
    fun aNonZeroErrorCodeInTheBodyThrowsAndIsSaved() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"err_code":17,"err_desc":"Bad currency"}"""))
        try {
            currencies()
            fail()
        } catch (e: BaseNetworkException) {
            assertEquals(17, e.code)
            assertEquals("Bad currency", e.msg)
            // assertSame shows the stored error is the same object that was thrown, and single()
            // shows it was saved exactly once.
            assertSame(e, storage.errors.values.single())
        }
    }

    @Test
    fun theRetryAfterAHandledUnauthorizedKeepsTheCallersErrorMapping() = runBlocking {
        // With this set, the queued 401 is handled and the request is sent again, and that second
        // attempt gets the err_code 17 body.
        retryOn401 = true
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody("""{"err_code":17,"err_desc":"Bad currency"}"""))
        val mapped = IllegalStateException("mapped")
        try {
            // mapError replaces any BaseNetworkException with the prepared IllegalStateException.
            // Getting that same object back shows the retried attempt's error still goes through
            // the caller's mapping.
            api.makeRequestAuth(
                createRequest = { CurrenciesRequest(api.platform, 1) },
                request = { request, requestId -> retrofitApi.getCurrencies(request, requestId) },
                mapError = { e -> mapped.takeIf { e is BaseNetworkException } },
            )
            fail()
        } catch (e: IllegalStateException) {
            assertSame(mapped, e)
        }
    }

    @Test
    fun aNumericOriginalCodeThrowsWithTheRawTextAsMessage() {
        // errorCode2 holds the number as text. "12" becomes code 12, and the raw text is used as
        // the message.
        val response = com.work.api.response.BaseResponse<String>().apply { errorCode2 = "12" }
        try {
            BaseApiImpl.checkResponse(response)
            fail()
        } catch (e: BaseNetworkException) {
            assertEquals(12, e.code)
            assertEquals("12", e.msg)
        }
        // A non-numeric value such as "x" does not throw, so this call has to return normally.
        BaseApiImpl.checkResponse(com.work.api.response.BaseResponse<String>().apply { errorCode2 = "x" })
    }

    @Test
    fun anHttpErrorBecomesABaseNetworkException() = runBlocking {
        // A bare HTTP 500 with no JSON body becomes a BaseNetworkException whose code is the
        // status, 500.
        server.enqueue(MockResponse().setResponseCode(500))
        try {
            currencies()
            fail()
        } catch (e: BaseNetworkException) {
            assertEquals(500, e.code)
            assertSame(e, storage.errors.values.single())
        }
    }

    @Test
    fun aMalformedBodyFailsAsItIsNotAsANetworkErrorAndIsSaved() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"data":[{"id":"1","""))
        try {
            currencies()
            fail()
        } catch (e: Exception) {
            assertSame(e, storage.errors.values.single())
        }
    }
}
