/*
 * Drives matchApi, historyApi and favouritesApi through a fresh BaseApiOnStub per test. Reading
 * matches and results needs no session. The history and favourites tests sign in first, because
 * they work on the account's own bets and saved entries. Where the stub's order is not asserted,
 * results are sorted or compared as sets.
 */
package com.work.api

import app.lambdas2.FavouriteRequestFactory
import app.lambdas2.FavouritesListRequestFactory
import com.work.api.exception.CashOutChangedException
import com.work.api.model.FavouriteEntry
import com.work.api.model.HistoryFilters
import com.work.api.model.HistoryItemCashOut
import com.work.api.model.MatchType
import com.work.api.model.PlaceOrdinarBet
import com.work.api.model.SaveAny
import com.work.api.model.Sport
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
    private val fixture = BaseApiOnStub()
    private val api = fixture.api

    @After
    fun tearDown() = fixture.stub.shutdown()

    @Test
    fun readsChampionshipMatchesAMatchWithItsMarketsItsTypeAndAResult() = runBlocking {
        // A null timeOffset is passed straight through; championship 101 holds only match 5001.
        val champ = api.matchApi.getChampionshipMatches(isLive = false, sportId = 1, championshipId = 101, timeOffset = null)
        assertEquals(101L, champ.championship.id)
        assertEquals(listOf(5001L), champ.matches.map { it.match.id })

        val full = api.matchApi.getMatch(false, 5001, 1)
        assertEquals(5001L, full.match.id)
        // Every stake's apid starts with the match id and a colon, so the stakes belong to match
        // 5001.
        assertTrue(full.categories.flatMap { it.stakes }.all { it.apid.startsWith("5001:") })
        assertEquals(MatchType.LINE, api.matchApi.getMatchType(5001).matchType)
        // Match 5002 is reported as live, while 5001 above is line.
        assertEquals(listOf(MatchType.LIVE), api.matchApi.getMatchesTypes(listOf(5002L to 1)).map { it.matchType })
        assertEquals(listOf(5001L, 5003L), api.matchApi.getMatches(listOf(5001, 5003), true).map { it.match.id }.sorted())

        // 7002 is a finished tennis match; its score comes back as a pair of strings, "2" to "1".
        val result = api.matchApi.getMatchResult(0, 7002)
        assertEquals("2" to "1", result.match.matchInfo.score)
        // This timestamp in milliseconds falls on a day when the stub holds one tennis result. The
        // later timestamp below falls on a day with none, so the list is empty.
        val day = api.matchApi.getResultsByDate(1700100000000, Sport(3, "Tennis"))
        assertEquals(listOf(7002L to "Open Series"), day.map { it.id to it.championship.name })
        assertTrue(api.matchApi.getResultsByDate(1700200000000, Sport(3, "Tennis")).isEmpty())
    }

    @Test
    fun aPlacedBetShowsInTheHistoryAndIsCashedOut() = runBlocking {
        fixture.signIn()
        val full = api.matchApi.getMatch(false, 5001, 1)
        val stake = full.categories.first().stakes.first()
        api.couponApi.placeOrdinarBet(
            PlaceOrdinarBet.Fast(stake, full.match, null, BigDecimal("10"), null), SaveAny.ALL, true, false, false
        )

        // With every filter flag true, the single placed bet is the only item, and isEnd says no
        // further page follows.
        val page = api.historyApi.getHistoryPage(HistoryFilters(true, true, true, true, true), 0)
        val item = page.items.single()
        assertTrue(page.isEnd)
        assertEquals(HistoryItemCashOut.AllowedUnknown, item.cashOut)
        // With only the first flag set, the history is empty, so the placed bet falls outside that
        // filter.
        assertTrue(api.historyApi.getHistoryPage(HistoryFilters(true, false, false, false, false), 0).items.isEmpty())

        val intent = api.historyApi.getCashOutIntent(item.id, item.number)
        // The cash-out offered for the stake of 10 is "9".
        assertEquals("9", intent.amount)
        try {
            // Sending an amount other than the offered one raises CashOutChangedException. It
            // carries a fresh intent, and cashing out with that intent succeeds and returns "9".
            api.historyApi.cashOut(intent.copy(amount = "5"))
            fail()
        } catch (e: CashOutChangedException) {
            assertEquals("9", api.historyApi.cashOut(e.newCashOutIntent))
        }
        // After the cash-out, the filter with only the second flag set has no items.
        assertFalse(api.historyApi.getHistoryPage(HistoryFilters(false, true, false, false, false), 0).items.any())
    }

    @Test
    fun favouritesAreAddedRemovedAndClearedThroughTheRequestFactories() = runBlocking {
        fixture.signIn()
        val favourites = api.favouritesApi
        // With a last argument of 1, the request factory adds the entry. The later call with 0
        // removes it again, as the assertions that follow show.
        favourites.requestFavourites(FavouriteRequestFactory(FavouriteEntry(1, 5001), favourites, 1))
        favourites.requestFavourites(FavouriteRequestFactory(FavouriteEntry(1, 5003), favourites, 1))
        assertEquals(listOf(5001L, 5003L), favourites.getMatches().map { it.match.id }.sorted())
        favourites.requestFavourites(FavouriteRequestFactory(FavouriteEntry(1, 5001), favourites, 0))
        assertEquals(listOf(5003L), favourites.getMatches().map { it.match.id })
        // The list factory with 0 clears every favourite at once.
        favourites.requestFavourites(FavouritesListRequestFactory(favourites, 0))
        assertTrue(favourites.getMatches().isEmpty())
    }
}
