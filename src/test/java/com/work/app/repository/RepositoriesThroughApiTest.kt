package com.work.app.repository

import android.app.Application
import com.work.api.model.PaymentDirection
import com.work.api.model.PlaceOrdinarBet
import com.work.api.model.SaveAny
import com.work.app.model.AuthCredential
import com.work.app.model.HistoryFilter
import com.work.app.network.ApiScope
import com.work.app.network.LoginApiWrapper
import com.work.app.repository.UserRepository.SessionStateAction
import com.work.app.repository.impl.PaymentsRepositoryImpl
import com.work.app.startAppKoin
import com.work.stubs.BackendStub
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The repositories the screens rest on, built by the app's Koin graph, through their API clients against the back end on loopback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoriesThroughApiTest {
    private val backend = BackendStub()
    private val koin = startAppKoin(backend)

    @After
    fun tearDown() {
        stopKoin()
        backend.shutdown()
    }

    /** Signs in as the app does after the login screen: the wrapper's login, then the user repository takes the user. */
    private suspend fun signIn() {
        val user = koin.get<LoginApiWrapper>().login("test-pass-1", AuthCredential.LOGIN("100001"))
        koin.get<UserRepository>().updateUser(user, SessionStateAction.SET_ACTUAL)
    }

    private suspend fun match5001() = koin.get<ApiScope>().baseProvider.getApi().matchApi.getMatch(false, 5001, 1)

    @Test
    fun aSignedInUserHasABalanceAndSeesABetInTheHistoryWithItsCashOut() = runBlocking {
        signIn()
        val users = koin.get<UserRepository>()
        assertTrue(users.isAuthorized())
        assertEquals(BigDecimal("1000.00"), users.refreshBalanceNow()!!.value)

        // The bet goes in through the API client (the coupon repository needs the error report, which needs Firebase).
        val full = match5001()
        koin.get<ApiScope>().baseProvider.getApi().couponApi.placeOrdinarBet(
            PlaceOrdinarBet.Fast(full.categories.first().stakes.first(), full.match, null, BigDecimal("10"), null), SaveAny.ALL, true, false, false
        )
        val history = koin.get<HistoryRepository>().getHistoryPage(HistoryFilter.ALL, 0)
        val item = history.items.single()
        assertEquals("9", koin.get<HistoryRepository>().findOutCashOut(item)!!.amount)
        assertEquals(BigDecimal("990.00"), users.refreshBalanceNow()!!.value)
    }

    @Test
    fun messagesArePagedAndMarkedRead() = runBlocking {
        signIn()
        val messages = koin.get<MessagesRepository>()
        assertEquals(listOf("Welcome to the app"), messages.getMessagesPage(0).items.map { it.text })
        messages.refreshMessages()
        assertEquals(1, messages.unreadCountFlow.first())
        messages.markAllAsRead()
        assertEquals(0, messages.unreadCountFlow.first())
    }

    @Test
    fun paymentMethodsAreListedAndAFormUrlIsMadeForOne() = runBlocking {
        signIn()
        val payments = koin.get<PaymentsRepository>() as PaymentsRepositoryImpl
        val deposit = payments.getPayments(PaymentDirection.DEPOSIT)
        assertEquals(listOf("card"), deposit.map { it.paymentId })
        val url = payments.submitPayment(deposit.single())
        assertTrue(url, url.startsWith(backend.baseUrl().resolve("api/pay/deposit/form")!!.toString() + "?pay-sys=card"))
    }
}
