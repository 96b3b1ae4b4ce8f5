/*
 * Runs two tests on a fresh BaseApiOnStub, each signing in first. The basket test loads two
 * matches, adds, removes and re-adds stakes, then places an express bet. It checks that the
 * balance drops by the stake and that clearing empties the basket. The messages test reads the
 * single message, watches the unread count fall, and checks that a wrong old password is refused.
 * It then changes the password and signs in with the new one.
 */
package com.work.api

import com.work.api.model.PlaceExpressBet
import com.work.api.model.SaveAny
import com.work.networkext.exceptions.BaseNetworkException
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
    private val fixture = BaseApiOnStub()
    private val api = fixture.api

    @After
    fun tearDown() = fixture.stub.shutdown()

    @Test
    fun theBasketTakesAndDropsStakesAndPlacesAnExpress() = runBlocking {
        fixture.signIn()
        // Destructuring takes the first two FullMatch results, for matches 5001 and 5003, in list
        // order.
        val (first, second) = listOf(5001L, 5003L).map { api.matchApi.getMatch(false, it, 1) }
        // Uses the first stake of the first category. The last argument is 0 for the first add and
        // 1 for the second, the number of items already in the basket at that point.
        fun entry(full: com.work.api.model.FullMatch, size: Int) =
            CouponApi.AddEntry(full.categories.first().stakes.first(), full.match, "10", false, size)

        assertEquals(1, api.couponApi.addToCoupon(entry(first, 0)).items.size)
        val two = api.couponApi.addToCoupon(entry(second, 1))
        assertEquals(listOf(5001L, 5003L), two.items.map { it.match.id })
        // Removing the second item, 5003, leaves only 5001.
        assertEquals(listOf(5001L), api.couponApi.removeFromCoupon(two.items[1], true).items.map { it.match.id })
        // 5003 is added again so the basket holds both matches when the express bet is placed.
        val coupon = api.couponApi.addToCoupon(entry(second, 1))

        // 2.10 × 2.40 earns the express bonus: the answer carries its factor after the stakes' odds.
        api.couponApi.placeExpressBet(PlaceExpressBet(null, coupon.items, BigDecimal("10"), true, null), SaveAny.ALL, true, false)
        // The balance goes from 1000.00 to 990.00 for a stake of 10. compareTo is used because
        // BigDecimal.equals would also compare scale.
        assertEquals(0, BigDecimal("990.00").compareTo(api.user2Api.balance(2).value))
        assertTrue(api.couponApi.clearCoupon(true).items.isEmpty())
    }

    @Test
    fun messagesAreReadAndThePasswordIsChanged() = runBlocking {
        fixture.signIn()
        val message = api.userApi.getMessages().items.single()
        assertEquals("Welcome to the app", message.text)
        assertEquals(1, api.userApi.getMessagesCount().notRead)
        api.userApi.readMessage(message)
        assertEquals(0, api.userApi.getMessagesCount().notRead)

        try {
            api.userApi.changePassword("wrong", "new-pass-2")
            fail()
        } catch (e: BaseNetworkException) {
            // The server answers a wrong current password with code 1, the same code it uses for a
            // wrong sign-in password.
            assertEquals(1, e.code)
        }
        api.userApi.changePassword("test-pass-1", "new-pass-2")
        // Signing in with the new password proves the change, and it also replaces the fixture's
        // session.
        fixture.signIn("new-pass-2")
    }
}
