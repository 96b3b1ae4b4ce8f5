/*
 * Exercises the catalogue clients that BaseApiV1 exposes against a fresh BaseApiOnStub per test.
 * Most reads need no session. signIn is called only in the special-offer test, just before placing
 * a bet. That bet is then checked against the balance, along with a refused over-balance stake.
 */
package com.work.api

import com.work.networkext.exceptions.BaseNetworkException
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The catalogue clients BaseApi hands out (sports, championships, top matches, timeline, special offers, currencies, languages, bonus info), against the back-end replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CatalogueApiTest {
    private val fixture = BaseApiOnStub()
    private val api = fixture.api

    @After
    fun tearDown() = fixture.stub.shutdown()

    @Test
    fun sportsAndChampionshipsFollowTheLineAndTheLive() = runBlocking {
        assertEquals(listOf("Football", "Tennis"), api.sportsApi.getAllSports().map { it.name })
        // Only football, id 1, is offered in the line for the argument 0.
        assertEquals(listOf(1), api.sportsApi.getLineSports(0).map { it.id })
        // This is sorted because the order of the live sports is not part of the check.
        assertEquals(listOf(1, 3), api.sportsApi.getLiveSports().map { it.id }.sorted())
        assertEquals(listOf(101L, 102L), api.championshipsApi.getChampionships(false, 1, 0).map { it.id })
    }

    @Test
    fun topMatchesAndTheTimelineOfAMatch() = runBlocking {
        // Compared as a set, so the order the ids come back in does not matter.
        assertEquals(setOf(5001L, 7001L), api.topMatchesApi.getTopMatchesIds())
        assertEquals(listOf(90002L, 90004L), api.timelineApi.getBetRadarIds(true))
        val timeline = api.timelineApi.getTimeline(0, 90004)
        assertTrue(timeline.timelineItems.isEmpty())
        // A timeline with no items still carries typed competitors.
        assertEquals(com.work.api.model.TimelineCompetitor.Type.AWAY, timeline.competitorAway.type)
    }

    @Test
    fun aSpecialOfferIsReadAndPlacedAgainstTheBalance() = runBlocking {
        // single() also checks that the stub offers exactly one special offer.
        val offer = api.specialOffersApi.getSpecialOffers().single()
        assertEquals(1, offer.id)
        assertEquals(listOf("Premier League", "Open Series"), offer.items.map { it.match.championship.name })

        // The session is needed only from here on; the offer itself was read while signed out.
        fixture.signIn()
        api.specialOffersApi.placeSpecialOfferBet(BigDecimal("10"), offer)
        // 1000.00 minus the stake of 10 gives 990.00, compared by value regardless of scale.
        assertEquals(0, BigDecimal("990.00").compareTo(api.user2Api.balance(2).value))
        // A placement the server refuses in its answer (a stake above the balance) fails.
        assertTrue(runCatching { api.specialOffersApi.placeSpecialOfferBet(BigDecimal("5000"), offer) }.exceptionOrNull() is BaseNetworkException)
    }

    @Test
    fun currenciesLanguagesAndBonusRules() = runBlocking {
        assertEquals(listOf("RUB", "USD"), api.currenciesApi.getCurrencies(1).map { it.code })
        assertEquals(listOf(1 to "Русский", 2 to "English"), api.languageApi.getLanguages().map { it.id to it.name })
        // Only the suffix is checked because the prefix is the stub's base URL, whose port changes
        // from run to run.
        assertTrue(api.bonusInfoApi.getBonusInfo("7").htmlUrl.endsWith("/bonus/7.html"))
    }
}
