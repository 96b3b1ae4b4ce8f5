/*
 * Exercises the app's repositories as its Koin graph builds them, each test against a fresh
 * BackendStub on loopback. Most tests first sign in as user 100001 through LoginApiWrapper and
 * UserRepository. They then drive a repository and check both what it returns and the stub's
 * server state. They cover the balance and bet history, a logout racing a user-info refresh,
 * messages, payment methods, favourites kept on two servers with an undo on failure, and sports
 * hidden by remote settings. tearDown stops Koin and shuts the stub down after each test.
 */
package com.work.app.repository

import android.app.Application
import android.os.Looper
import com.work.api.model.PaymentDirection
import com.work.api.model.PlaceOrdinarBet
import com.work.api.model.SaveAny
import com.work.app.model.AuthCredential
import com.work.app.model.FavouriteMatches
import com.work.app.model.FavouriteMatchesAction
import com.work.app.model.FavouriteType
import com.work.app.model.HistoryFilter
import com.work.app.model.InteractionType
import com.work.app.model.LogOutBy
import com.work.app.model.RemoteConfigSource
import com.work.app.model.Screen
import com.work.app.model.TimeFilter
import com.work.app.model.VPNStatus
import com.work.app.model.navCmd.ErrorDialogCmd
import com.work.app.network.ApiScope
import com.work.app.network.LoginApiWrapper
import com.work.app.other.NavCmdPipeline
import com.work.app.remote.JsonConfigWrapper
import com.work.app.remote.RemoteSettingsSaver
import com.work.app.repository.UserRepository.SessionStateAction
import com.work.app.repository.impl.PaymentsRepositoryImpl
import com.work.app.startAppKoin
import com.work.app.ui.BUSY_MACHINE_WAIT_MILLIS
import com.work.stubs.BackendStub
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
        // Until this step, the repositories see no user; the logout test relies on isAuthorized
        // reading this state.
        koin.get<UserRepository>().updateUser(user, SessionStateAction.SET_ACTUAL)
    }

    /**
     * Fetches match 5001 from the main API; both the bet test and the favourites test work on it.
     */
    private suspend fun match5001() = koin.get<ApiScope>().baseProvider.getApi().matchApi.getMatch(false, 5001, 1)

    @Test
    fun aSignedInUserHasABalanceAndSeesABetInTheHistoryWithItsCashOut() = runBlocking {
        signIn()
        val users = koin.get<UserRepository>()
        assertTrue(users.isAuthorized())
        // The stub starts this user at 1000.00.
        assertEquals(BigDecimal("1000.00"), users.refreshBalanceNow()!!.value)

        // The bet goes in through the API client (the coupon repository needs the error report, which needs Firebase).
        val full = match5001()
        // Places a Fast bet of 10 on the first stake of the match's first category.
        koin.get<ApiScope>().baseProvider.getApi().couponApi.placeOrdinarBet(
            PlaceOrdinarBet.Fast(full.categories.first().stakes.first(), full.match, null, BigDecimal("10"), null), SaveAny.ALL, true, false, false
        )
        val history = koin.get<HistoryRepository>().getHistoryPage(HistoryFilter.ALL, 0)
        val item = history.items.single()
        // The single history item is offered a cash-out of 9.
        assertEquals("9", koin.get<HistoryRepository>().findOutCashOut(item)!!.amount)
        // 1000.00 minus the stake of 10 gives 990.00.
        assertEquals(BigDecimal("990.00"), users.refreshBalanceNow()!!.value)
    }

    @Test
    fun aUserInfoRefreshThatEndsAfterLogOutLeavesTheUserSignedOut() = runBlocking {
        signIn()
        val users = koin.get<UserRepository>()
        // UNDISPATCHED runs the refresh on this thread up to its first suspension, so it is
        // already in flight when logOut is called.
        val refresh = async(start = CoroutineStart.UNDISPATCHED) { users.refreshUserInfoSync(300) }
        users.logOut(LogOutBy.Manually(Screen.MAIN), false)
        // The refresh's late result must not bring the user back.
        refresh.await()
        assertFalse(users.isAuthorized())
    }

    @Test
    fun messagesArePagedAndMarkedRead() = runBlocking {
        signIn()
        val messages = koin.get<MessagesRepository>()
        // Page 0 holds the stub's single message.
        assertEquals(listOf("Welcome to the app"), messages.getMessagesPage(0).items.map { it.text })
        messages.refreshMessages()
        assertEquals(1, messages.unreadCountFlow.first())
        messages.markAllAsRead()
        assertEquals(0, messages.unreadCountFlow.first())
    }

    @Test
    fun paymentMethodsAreListedAndAFormUrlIsMadeForOne() = runBlocking {
        signIn()
        // Cast to the implementation in order to call submitPayment.
        val payments = koin.get<PaymentsRepository>() as PaymentsRepositoryImpl
        val deposit = payments.getPayments(PaymentDirection.DEPOSIT)
        assertEquals(listOf("card"), deposit.map { it.paymentId })
        val url = payments.submitPayment(deposit.single())
        // The form URL starts with the stub's deposit form path and carries the method id as
        // pay-sys.
        assertTrue(url, url.startsWith(backend.baseUrl().resolve("api/pay/deposit/form")!!.toString() + "?pay-sys=card"))
    }

    @Test
    fun aFavouriteIsAddedGivenASubscriptionTypeAndRemovedOnBothServersAndAFailedAddIsUndone() = runBlocking<Unit> {
        signIn()
        val favourites = koin.get<FavouriteMatchesRepository>()
        // Loads the list first; await below waits only on Success states.
        favourites.loadFavourites()
        val match = match5001().match
        // Waits on the flow for a Success whose entries pass the check, and fails after
        // BUSY_MACHINE_WAIT_MILLIS.
        suspend fun await(check: (List<FavouriteMatches.Entry>) -> Boolean) =
            withTimeout(BUSY_MACHINE_WAIT_MILLIS) { favourites.favouritesFlow.first { it is FavouriteMatches.Success && check(it.entries) } }
        fun add(type: FavouriteType) =
            favourites.addFavourite(FavouriteMatchesAction.Add(type, "100001", match, Screen.MAIN, false, interactionType = InteractionType.CLICK))

        add(FavouriteType.FAVOURITE)
        // Waits until the entry has become REAL, not just shown.
        await { it.singleOrNull()?.state == FavouriteMatches.State.REAL }
        // The bookmaker stub now records match 5001 as a favourite of the user.
        assertEquals(setOf(5001L), backend.bookmaker.userByLogin("100001")!!.favourites)
        // LITE also subscribes on the admin server, which a forced reload reads the type back from.
        add(FavouriteType.LITE)
        await { it.singleOrNull()?.let { e -> e.type == FavouriteType.LITE && e.state == FavouriteMatches.State.REAL } == true }
        assertEquals(mapOf("5001" to "lite"), backend.admin.subscriptions["100001"])
        favourites.loadFavourites()
        assertEquals(FavouriteType.LITE, favourites.getFavouriteEntries()!!.single().type)

        favourites.removeFavourite(FavouriteMatchesAction.Delete(FavouriteType.LITE, "100001", match, Screen.MAIN, false, interactionType = InteractionType.CLICK))
        await { it.isEmpty() }
        // Removing the favourite clears both the bookmaker favourite and the admin subscription.
        assertTrue(backend.bookmaker.userByLogin("100001")!!.favourites.isEmpty())
        assertTrue(backend.admin.subscriptions["100001"]!!.isEmpty())

        // The server can't be reached: the optimistic entry goes again and the error is shown.
        backend.shutdown()
        // With the stub down, the add cannot reach the server.
        add(FavouriteType.FAVOURITE)
        // First the entry appears, then it is withdrawn when the call fails.
        await { it.isNotEmpty() }
        await { it.isEmpty() }
        shadowOf(Looper.getMainLooper()).idle() // commands are sent on the main thread
        // The failure reaches the navigation pipeline as an ErrorDialogCmd.
        withTimeout(BUSY_MACHINE_WAIT_MILLIS) { koin.get<NavCmdPipeline>().navCmds.first { it.first is ErrorDialogCmd } }
    }

    @Test
    fun lineSportsLeaveOutTheSportsThatTheRemoteSettingsDisable() = runBlocking {
        val sports = koin.get<LineSportsRepository>()
        // The stub offers one sport, Football.
        assertEquals(listOf("Football"), sports.loadLineSports(TimeFilter.ALL).map { it.name })
        RemoteSettingsSaver(RuntimeEnvironment.getApplication(), koin.get(), koin.get()).applyRemoteConfig(
            JsonConfigWrapper(RemoteConfigSource.RemoteFromAdmin("", 0L, VPNStatus.UNKNOWN), JSONObject("""{"InfoSettings": {"disabled_sport_ids": "1"}}"""))
        )
        // After the saver applies an InfoSettings section that disables sport id 1, the same call
        // returns nothing. The disabled list is therefore applied on each load, not only when the
        // repository is built.
        assertTrue(sports.loadLineSports(TimeFilter.ALL).isEmpty())
    }
}
