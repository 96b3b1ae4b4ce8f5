/*
 * Runs the account clients of BaseApiV1 against a BackendStub, with one object serving as both the
 * API provider and the 401 handler's provider. That provider reads the mutable session and
 * deviceToken fields, so each test changes what the next request carries just by assigning them,
 * and the handler's callback records events and writes a renewed token back into session. Tests
 * sign in through loginApi where a session is needed and check results, thrown exceptions, the
 * stub's stored data and the recorded events.
 */
package com.work.api

import com.work.api.builder.BaseApiV1Builder
import com.work.api.exception.IncorrectPromoCodeException
import com.work.api.impl.BaseApiV1
import com.work.error401handler.Error401Handler
import com.work.error401handler.builder.Error401HandlerBuilder
import com.work.networkext.RecordingHttpDataStorage
import com.work.networkext.exceptions.BaseNetworkException
import com.work.networkext.exceptions.NotAuthException
import com.work.networkext.model.ErrorWithId
import com.work.stubs.BackendStub
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The account clients BaseApi hands out (registration, e-mail, promo code, push token, web games) and its session errors: no session, and a 401 renewed by device token, against the back-end replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountApiTest {
    private val stub = BackendStub()
    /**
     * The stub starts during construction, so url is ready when handler and api are built below;
     * tearDown shuts it down after each test.
     */
    private val url = stub.start().toString()
    private var session: String? = null
    private var deviceToken: String? = null
    private val events = mutableListOf<String>()
    /**
     * host and secretKey are getters, so each request sees the session and device token as they
     * are at that moment, with an empty host when there is no session.
     */
    private val provider = object : BaseApiV1Provider, Error401Handler.Provider {
        override val host: String get() = session.orEmpty()
        override val version: Int = 1
        override val secretKey: String? get() = deviceToken
    }
    private val storage = RecordingHttpDataStorage()
    private val handler = Error401HandlerBuilder(
        Error401Handler.Config(url, "secret", "android", emptyMap()),
        object : Error401Handler.Callback {
            override fun onRetryFailed(retryError: ErrorWithId, originalError: ErrorWithId) { events += "failed" }
            override fun onSessionExpired() { events += "expired" }
            override fun onLoginRequired() { events += "login" }
            override fun onLogout() = Unit
            // A renewed token becomes the session, which the provider then hands to later
            // requests.
            override fun onTokenUpdated(token: String) { session = token }
        },
        provider,
        storage,
    ).build()
    private val api: BaseApiV1 = BaseApiV1Builder(
        BaseApiV1Config(url, "secret", emptyMap(), "android", 0, null, null, false),
        object : BaseApiV1Callback { override fun resolveUrl(contextUrl: String) = contextUrl },
        provider,
        handler,
        storage,
    ).build()

    @After
    fun tearDown() = stub.shutdown()

    private suspend fun signIn() {
        session = api.loginApi.loginWithCredentials("100001", "test-pass-1").userInfo.session.value
    }

    @Test
    fun registersByCodeWithAPromoBonusAndRefusesAnUnknownPromoCode() = runBlocking {
        val refused = api.smsAuthApi.sendCode("+7 900 000-00-02", null)
        try {
            // The first messageId goes with the unknown promo code NOPE, which is expected to be
            // refused with code 404.
            api.registrationApi.register(1, "1234", "79000000002", refused, "NOPE", "new-pass-1")
            fail()
        } catch (e: IncorrectPromoCodeException) {
            assertEquals(404, e.code)
        }
        val messageId = api.smsAuthApi.sendCode("+7 900 000-00-02", null)
        // A fresh code is sent before the successful register, and the session it returns is what
        // user2Api uses next.
        session = api.registrationApi.register(1, "1234", "79000000002", messageId, "WELCOME", "new-pass-1").value
        assertEquals("+79000000002", api.user2Api.userInfo().phone)
        // WELCOME is expected to credit 100.00; compareTo ignores scale, unlike equals on
        // BigDecimal.
        assertEquals(0, BigDecimal("100.00").compareTo(api.user2Api.balance(2).value))
    }

    @Test
    fun setsAndVerifiesTheEmailRedeemsAPromoCodeAndSendsThePushToken() = runBlocking {
        signIn()
        // A null code asks for the verification code; then 0000 is expected to be refused with 400
        // and 1234 accepted.
        api.emailApi.setEmail(email = "new@mail.test", code = null)
        try {
            api.emailApi.setEmail(email = "new@mail.test", code = "0000")
            fail()
        } catch (e: BaseNetworkException) {
            assertEquals(400, e.code)
        }
        api.emailApi.setEmail(email = "new@mail.test", code = "1234")
        api.emailApi.verifyEmail("1234")
        assertEquals("new@mail.test", api.user2Api.userInfo().email)

        assertEquals("100.00", api.promoCodeApi.redeemPromoCode("WELCOME"))
        try {
            api.promoCodeApi.redeemPromoCode("NOPE")
            fail()
        } catch (e: BaseNetworkException) {
            // The unknown promo code fails here with code 50, not the 404 that registration gave.
            assertEquals(50, e.code)
        }

        api.tokenApi.setToken("push-1", "100001", "15", "RU", "Pixel", "Google")
        assertEquals("push-1", stub.bookmaker.userByLogin("100001")!!.pushToken)
    }

    @Test
    fun webGamesOpenTheirLobbiesForASignedInUser() = runBlocking {
        signIn()
        assertTrue(api.webGamesApi.getWebGameLobby("1").url.endsWith("/games/games/vgames/lobby/"))
        assertTrue(api.webGamesApi.getCasinoUrl(true, "7", null).endsWith("/games/casino_url/"))
        val betGames = api.webGamesApi.getBetGames("3")
        assertTrue(betGames.url!!.endsWith("/games/betgames") && betGames.html.contains("Games"))
        assertTrue(api.webGamesApi.getOddinLobby(null, 1, null).html.contains("Lobby"))
    }

    @Test
    fun withoutASessionTheCallFailsWithNotAuthExceptionAndAsksForLogin() = runBlocking {
        try {
            api.user2Api.balance(2)
            fail()
        } catch (e: NotAuthException) {
            // The same exception object is expected as the only error recorded in storage.
            assertTrue(storage.errors.values.single() === e)
        }
        // Without a session the handler reports a required login, not an expired session.
        assertEquals(listOf("login"), events)
    }

    @Test
    fun anExpiredSessionIsRenewedByTheDeviceTokenAndTheCallRetried() = runBlocking {
        signIn()
        // The device token is generated while the session is still valid, and the provider then
        // offers it as secretKey.
        deviceToken = api.userActionsApi.generateDeviceToken(com.work.api.model.Session(session!!))!!.value
        session = "expired-session"

        // The balance 1000.00 arrives only after the handler renews the session with the device
        // token and retries, which also replaces the expired value.
        assertEquals(0, BigDecimal("1000.00").compareTo(api.user2Api.balance(2).value))
        assertNotEquals("expired-session", session)
        assertEquals(listOf("expired"), events)
        // A renewal that succeeds leaves no error in storage.
        assertTrue(storage.errors.isEmpty())
    }
}
