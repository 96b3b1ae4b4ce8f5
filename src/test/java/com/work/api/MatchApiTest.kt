package com.work.api

import app.lambdas2.FavouriteRequestFactory
import app.lambdas2.FavouritesListRequestFactory
import com.work.api.builder.BaseApiV1Builder
import com.work.api.exception.CashOutChangedException
import com.work.api.impl.BaseApiV1
import com.work.api.model.FavouriteEntry
import com.work.api.model.HistoryFilters
import com.work.api.model.HistoryItemCashOut
import com.work.api.model.MatchType
import com.work.api.model.PlaceOrdinarBet
import com.work.api.model.SaveAny
import com.work.api.model.Sport
import com.work.error401handler.Error401Handler
import com.work.networkext.RecordingHttpDataStorage
import com.work.networkext.silentError401Handler
import com.work.stubs.BackendStub
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The sports catalogue, the bet history and the favourites through BaseApiV1 as BaseApiV1Builder builds it, against the back-end replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MatchApiTest {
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

    @Test
    fun readsChampionshipMatchesAMatchWithItsMarketsItsTypeAndAResult() = runBlocking {
        val champ = api.matchApi.getChampionshipMatches(isLive = false, sportId = 1, championshipId = 101, timeOffset = null)
        assertEquals(101L, champ.championship.id)
        assertEquals(listOf(5001L), champ.matches.map { it.match.id })

        val full = api.matchApi.getMatch(false, 5001, 1)
        assertEquals(5001L, full.match.id)
        assertTrue(full.categories.flatMap { it.stakes }.all { it.apid.startsWith("5001:") })
        assertEquals(MatchType.LINE, api.matchApi.getMatchType(5001).matchType)
        assertEquals(listOf(MatchType.LIVE), api.matchApi.getMatchesTypes(listOf(5002L to 1)).map { it.matchType })
        assertEquals(listOf(5001L, 5003L), api.matchApi.getMatches(listOf(5001, 5003), true).map { it.match.id }.sorted())

        val result = api.matchApi.getMatchResult(0, 7002)
        assertEquals("2" to "1", result.match.matchInfo.score)
        val day = api.matchApi.getResultsByDate(1700100000000, Sport(3, "Tennis"))
        assertEquals(listOf(7002L to "Open Series"), day.map { it.id to it.championship.name })
        assertTrue(api.matchApi.getResultsByDate(1700200000000, Sport(3, "Tennis")).isEmpty())
    }

    @Test
    fun aPlacedBetShowsInTheHistoryAndIsCashedOut() = runBlocking {
        session = api.loginApi.loginWithCredentials("100001", "test-pass-1").userInfo.session.value
        val full = api.matchApi.getMatch(false, 5001, 1)
        val stake = full.categories.first().stakes.first()
        api.couponApi.placeOrdinarBet(
            PlaceOrdinarBet.Fast(stake, full.match, null, BigDecimal("10"), null), SaveAny.ALL, true, false, false
        )

        val page = api.historyApi.getHistoryPage(HistoryFilters(true, true, true, true, true), 0)
        val item = page.items.single()
        assertTrue(page.isEnd)
        assertEquals(HistoryItemCashOut.AllowedUnknown, item.cashOut)
        assertTrue(api.historyApi.getHistoryPage(HistoryFilters(true, false, false, false, false), 0).items.isEmpty())

        val intent = api.historyApi.getCashOutIntent(item.id, item.number)
        assertEquals("9", intent.amount)
        try {
            api.historyApi.cashOut(intent.copy(amount = "5"))
            fail()
        } catch (e: CashOutChangedException) {
            assertEquals("9", api.historyApi.cashOut(e.newCashOutIntent))
        }
        assertFalse(api.historyApi.getHistoryPage(HistoryFilters(false, true, false, false, false), 0).items.any())
    }

    @Test
    fun favouritesAreAddedRemovedAndClearedThroughTheRequestFactories() = runBlocking {
        session = api.loginApi.loginWithCredentials("100001", "test-pass-1").userInfo.session.value
        val favourites = api.favouritesApi
        favourites.requestFavourites(FavouriteRequestFactory(FavouriteEntry(1, 5001), favourites, 1))
        favourites.requestFavourites(FavouriteRequestFactory(FavouriteEntry(1, 5003), favourites, 1))
        assertEquals(listOf(5001L, 5003L), favourites.getMatches().map { it.match.id }.sorted())
        favourites.requestFavourites(FavouriteRequestFactory(FavouriteEntry(1, 5001), favourites, 0))
        assertEquals(listOf(5003L), favourites.getMatches().map { it.match.id })
        favourites.requestFavourites(FavouritesListRequestFactory(favourites, 0))
        assertTrue(favourites.getMatches().isEmpty())
    }
}
