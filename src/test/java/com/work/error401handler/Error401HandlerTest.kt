/*
 * Exercises the 401 handler made by Error401HandlerBuilder. On an unauthorized error with retry
 * allowed and a known session, it posts the device token to a get-session endpoint, reports each
 * step through the callback and returns whether the caller should retry. The callback appends to
 * events and failures, which the tests compare in order. The provider's host and secretKey are
 * mutable, so a test can make the session look renewed or the token missing. handleUnauthorized is
 * a suspend call run under runBlocking; each answer comes from the MockWebServer queue, and
 * requestCount shows when no call was made.
 */
package com.work.error401handler

import com.work.error401handler.builder.Error401HandlerBuilder
import com.work.networkext.RecordingHttpDataStorage
import com.work.networkext.exceptions.BaseNetworkException
import com.work.networkext.exceptions.NoResponseDataException
import com.work.networkext.model.ErrorWithId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException

/** The 401 re-login handler against a loopback server at the URL its config names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class Error401HandlerTest {
    private val server = MockWebServer().apply { start() }
    private val events = mutableListOf<String>()
    private val failures = mutableListOf<ErrorWithId>()

    /**
     * host is compared with the session the caller failed with; version and secretKey are sent in
     * the re-login body.
     */
    private val provider = object : Error401Handler.Provider {
        override var host: String? = "old-session"
        override val version: Int = 7
        override var secretKey: String? = "device-token"
    }

    private val handler = Error401HandlerBuilder(
        config = Error401Handler.Config(server.url("/").toString(), "sign", "android", mapOf("X-App" to "1")),
        callback = object : Error401Handler.Callback {
            override fun onRetryFailed(retryError: ErrorWithId, originalError: ErrorWithId) {
                failures += retryError
            }
            override fun onSessionExpired() { events += "expired" }
            override fun onLoginRequired() { events += "login" }
            override fun onLogout() { events += "logout" }
            override fun onTokenUpdated(token: String) { events += "token:$token" }
        },
        provider = provider,
        httpDataStorage = RecordingHttpDataStorage(),
    ).build()

    /**
     * Code 401 is what makes the handler act; a 500 returns false with no request and no callback,
     * as the third test shows.
     */
    private val unauthorized = BaseNetworkException(msg = "Unauthorized", code = 401)

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun a401AsksForANewSessionByDeviceTokenAndRetries() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"data":{"session":"new-session"}}"""))

        // true means a new session was obtained and the caller should repeat its request.
        assertTrue(handler.handleUnauthorized(unauthorized, "req-1", "old-session", retry = true))

        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/api/user/devicetoken/getsession/", request.path)
        assertEquals("1", request.getHeader("X-App"))
        // Only the length of X-Token is fixed here: 32 characters.
        assertEquals(32, request.getHeader("X-Token")!!.length)
        val body = JSONObject(request.body.readUtf8())
        // The config's platform and the provider's version and secretKey are sent as platforma,
        // lang_id and device_token.
        assertEquals("android", body.getString("platforma"))
        assertEquals(7, body.getInt("lang_id"))
        assertEquals("device-token", body.getString("device_token"))
        // onSessionExpired fires before the request, then onTokenUpdated with the session read
        // from data.session.
        assertEquals(listOf("expired", "token:new-session"), events)
    }

    @Test
    fun aFailedOrEmptyReLoginAsksForLogin() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500))
        assertFalse(handler.handleUnauthorized(unauthorized, "req-1", "old-session", retry = true))
        // A 500 reaches onRetryFailed as Retrofit's HttpException, which carries the status.
        assertEquals(500, (failures.single().throwable as HttpException).code())

        server.enqueue(MockResponse().setBody("{}"))
        assertFalse(handler.handleUnauthorized(unauthorized, "req-2", "old-session", retry = true))
        // A 200 with no data object is reported as NoResponseDataException and handled like the
        // server failure above.
        assertTrue(failures.last().throwable is NoResponseDataException)
        // Each failed attempt yields expired then login, so the two attempts give four events.
        assertEquals(listOf("expired", "login", "expired", "login"), events)
    }

    @Test
    fun onlyA401WithAKnownSessionGoesToTheServer() = runBlocking {
        // Not a 401: nothing to do.
        assertFalse(handler.handleUnauthorized(BaseNetworkException(code = 500), "r", "old-session", retry = true))
        // No retry allowed: the user must log in.
        assertFalse(handler.handleUnauthorized(unauthorized, "r", "old-session", retry = false))
        // Another caller already renewed the session: retry at once.
        provider.host = "renewed-session"
        // The provider's host no longer equals the session the caller failed with, so the handler
        // returns true without a request or a callback.
        assertTrue(handler.handleUnauthorized(unauthorized, "r", "old-session", retry = true))
        // No device token: the user must log in.
        provider.secretKey = null
        // With the sessions equal again but no secretKey, login is required and nothing is sent.
        assertFalse(handler.handleUnauthorized(unauthorized, "r", "renewed-session", retry = true))
        assertEquals(listOf("login", "login"), events)
        // None of the four calls reached the server.
        assertEquals(0, server.requestCount)
    }

    @Test
    fun aCallerCancelledDuringReLoginIsNotSentToLogin() = runBlocking {
        // The server takes the request and does not answer; the caller's screen goes away meanwhile.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
        // Runs on the IO dispatcher so the blocking takeRequest below can wait on this thread
        // while the call is in flight.
        val caller = launch(Dispatchers.IO) { handler.handleUnauthorized(unauthorized, "req-1", "old-session", retry = true) }
        server.takeRequest()
        // Cancelling during the wait must neither report a failed retry nor end in
        // onLoginRequired; only the expired event from before the request remains.
        caller.cancelAndJoin()
        assertEquals(listOf("expired"), events)
        assertTrue(failures.isEmpty())
    }
}
