package com.work.app.repository

import android.app.Application
import com.work.api.model.PaymentDirection
import com.work.api.model.PlaceOrdinarBet
import com.work.app.model.AuthCredential
import com.work.app.model.FavouriteMatches
import com.work.app.model.FavouriteMatchesAction
import com.work.app.model.FavouriteType
import com.work.app.model.HistoryFilter
import com.work.app.model.InteractionType
import com.work.app.model.OrdinarAnalyticsBundle
import com.work.app.model.PlaceBet
import com.work.app.model.Screen
import com.work.app.model.TimeFilter
import com.work.app.network.ApiScope
import com.work.app.network.LoginApiWrapper
import com.work.app.repository.UserRepository.SessionStateAction
import com.work.app.repository.impl.PaymentsRepositoryImpl
import com.work.app.startAppKoin
import com.work.stubs.BackendStub
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
        val user = koin.get<LoginApiWrapper>().login("100001", AuthCredential.LOGIN("test-pass-1"))
        koin.get<UserRepository>().updateUser(user, SessionStateAction.SET_ACTUAL)
    }

    private suspend fun match5001() = koin.get<ApiScope>().baseProvider.getApi().matchApi.getMatch(false, 5001, 1)

    @Test
    fun lineSportsComeFromTheMainApi() = runBlocking {
        assertEquals(listOf(1, 3), koin.get<LineSportsRepository>().loadLineSports(TimeFilter.ALL).map { it.id })
    }

    @Test
    fun aSignedInUserHasABalancePlacesABetAndSeesItInTheHistory() = runBlocking {
        signIn()
        val users = koin.get<UserRepository>()
        assertTrue(users.isAuthorized())
        assertEquals(BigDecimal("1000.00"), users.refreshBalanceNow()!!.value)

        val full = match5001()
        val result = koin.get<CouponRepository>().placeOrdinarBet(
            PlaceBet.Ordinar(PlaceOrdinarBet.Fast(full.categories.first().stakes.first(), full.match, null, BigDecimal("10"), null)),
            true,
            OrdinarAnalyticsBundle(Screen.MATCH, null, true, null, 5001),
        )
        val history = koin.get<HistoryRepository>().getHistoryPage(HistoryFilter.ALL, 0)
        assertEquals(listOf(result.id), history.items.map { it.id })
        assertEquals(BigDecimal("990.00"), users.refreshBalanceNow()!!.value)
    }

    @Test
    fun aFavouriteAddedThroughTheRepositoryComesBackFromTheServer() = runBlocking {
        signIn()
        val favourites = koin.get<FavouriteMatchesRepository>()
        assertEquals(0, (favourites.loadFavourites() as FavouriteMatches).count)
        favourites.addFavourite(
            FavouriteMatchesAction.Add(FavouriteType.FAVOURITE, "100001", match5001().match, Screen.MATCH, false, 0, InteractionType.CLICK)
        )
        withTimeout(5_000) { favourites.favouritesFlow.first { it is FavouriteMatches.Success && it.entries.all { e -> e.state == FavouriteMatches.State.REAL } && it.count == 1 } }
        val reloaded = favourites.loadFavourites() as FavouriteMatches.Success
        assertEquals(listOf(5001L), reloaded.entries.map { it.matchId })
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
