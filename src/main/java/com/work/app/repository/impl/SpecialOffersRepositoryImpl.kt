/*
 * Lists special offers from the API and places bets on them after checking the offer against a
 * freshly fetched list. placeBet throws SpecialOffersChangedException if the offer is missing or
 * its coefficient differs, then places the bet, starts a background user-info refresh and logs an
 * express-bet event. Each placeBet call makes its own offers request, so no call order is needed.
 */
package com.work.app.repository.impl

import com.work.api.model.PlacedBet
import com.work.api.model.SpecialOffer
import com.work.app.model.PossibleWin
import com.work.app.model.Screen
import com.work.app.model.calculate
import com.work.app.model.exception.SpecialOffersChangedException
import com.work.app.network.ApiScope
import com.work.app.report.AppReport
import com.work.app.report.event.BasePlaceBetEvent
import com.work.app.report.event.PlaceBetExpressEvent
import com.work.app.repository.UserRepository
import com.work.app.util.formatPlain
import java.math.BigDecimal
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SpecialOffersRepositoryImpl(
    private val apiScope: ApiScope,
    private val appReport: AppReport,
    private val userRepository: UserRepository,
) : CoroutineScope {

    /**
     * The context holds only Dispatchers.IO, so coroutines launched here have no parent job and
     * keep running after the caller's scope is cancelled.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    suspend fun getSpecialOffers(): List<SpecialOffer> {
        return apiScope.baseProvider.getApi().specialOffersApi.getSpecialOffers()
    }

    suspend fun placeBet(
        amount: BigDecimal,
        screen: Screen,
        offer: SpecialOffer,
    ): PlacedBet {
        val api = apiScope.baseProvider.getApi().specialOffersApi
        // The offers are fetched again here so the check uses the server's current list.
        val currentSpecialOffers = api.getSpecialOffers()

        // The offer must still be listed with the same coefficient before the bet is placed.
        val current = currentSpecialOffers.firstOrNull { it.id == offer.id } ?: throw SpecialOffersChangedException()
        // Any change in the coefficient, up or down, rejects the bet.
        if (current.coefficient != offer.coefficient) {
            throw SpecialOffersChangedException()
        }

        // If this call throws, no refresh is started and no event is logged.
        val result = api.placeSpecialOfferBet(amount, offer)

        // Refresh the balance shortly after the bet and once more later.
        launch {
            // The refreshes run about 1 s and 11 s after the bet, and placeBet returns without
            // waiting for them.
            delay(1_000)
            userRepository.refreshUserInfo()
            delay(10_000)
            userRepository.refreshUserInfo()
        }

        appReport.logEvent(
            PlaceBetExpressEvent(
                amount.formatPlain(),
                null,
                amount,
                "",
                screen,
                null,
                null,
                offer.items.map {
                    BasePlaceBetEvent.Entry(match = it.match, stake = it.stake, null, null)
                },
                PossibleWin.Express(amount, offer.coefficient).calculate(null).finalValue.formatPlain()
            )
        )

        return result
    }
}
