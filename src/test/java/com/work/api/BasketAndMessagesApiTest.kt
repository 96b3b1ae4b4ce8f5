package com.work.api

import com.work.api.builder.BaseApiV1Builder
import com.work.api.impl.BaseApiV1
import com.work.api.model.PlaceExpressBet
import com.work.api.model.SaveAny
import com.work.error401handler.Error401Handler
import com.work.networkext.RecordingHttpDataStorage
import com.work.networkext.exceptions.BaseNetworkException
import com.work.networkext.silentError401Handler
import com.work.stubs.BackendStub
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The coupon basket with an express bet, and the user's messages and password change, through BaseApi's clients against the back-end replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BasketAndMessagesApiTest {
    private val stub = BackendStub()
    private val url = stub.start().toString()
    private var session: String? = null
    private val provider = object : BaseApiV1Provider, Error401Handler.Provider {
        override val host: String get() = session.orEmpty()
        override val version: Int = 1
        override val secretKey: String? = null
    }
    private val storage = RecordingHttpDataStorage()
    private val api: BaseApiV1 = BaseApiV1Builder(
        BaseApiV1Config(url, "secret", emptyMap(), "android", 0, null, null, false),
        object : BaseApiV1Callback { override fun resolveUrl(contextUrl: String) = contextUrl },
        provider,
        silentError401Handler(url, provider, storage),
        storage,
    ).build()

    @After
    fun tearDown() = stub.shutdown()

    private suspend fun signIn(password: String = "test-pass-1") {
        session = api.loginApi.loginWithCredentials("100001", password).userInfo.session.value
    }

    @Test
    fun theBasketTakesAndDropsStakesAndPlacesAnExpress() = runBlocking {
        signIn()
        val (first, second) = listOf(5001L, 5003L).map { api.matchApi.getMatch(false, it, 1) }
        fun entry(full: com.work.api.model.FullMatch, size: Int) =
            CouponApi.AddEntry(full.categories.first().stakes.first(), full.match, "10", false, size)

        assertEquals(1, api.couponApi.addToCoupon(entry(first, 0)).items.size)
        val two = api.couponApi.addToCoupon(entry(second, 1))
        assertEquals(listOf(5001L, 5003L), two.items.map { it.match.id })
        assertEquals(listOf(5001L), api.couponApi.removeFromCoupon(two.items[1], true).items.map { it.match.id })
        val coupon = api.couponApi.addToCoupon(entry(second, 1))

        // 2.10 × 2.40 earns the express bonus: the answer carries its factor after the stakes' odds.
        api.couponApi.placeExpressBet(PlaceExpressBet(null, coupon.items, BigDecimal("10"), true, null), SaveAny.ALL, true, false)
        assertEquals(0, BigDecimal("990.00").compareTo(api.user2Api.balance(2).value))
        assertTrue(api.couponApi.clearCoupon(true).items.isEmpty())
    }

    @Test
    fun messagesAreReadAndThePasswordIsChanged() = runBlocking {
        signIn()
        val message = api.userApi.getMessages().items.single()
        assertEquals("Welcome to the app", message.text)
        assertEquals(1, api.userApi.getMessagesCount().notRead)
        api.userApi.readMessage(message)
        assertEquals(0, api.userApi.getMessagesCount().notRead)

        try {
            api.userApi.changePassword("wrong", "new-pass-2")
            fail()
        } catch (e: BaseNetworkException) {
            assertEquals(1, e.code)
        }
        api.userApi.changePassword("test-pass-1", "new-pass-2")
        signIn("new-pass-2")
    }
}
