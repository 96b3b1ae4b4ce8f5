/*
 * Places an express bet through the shared Retrofit API and builds the PlacedBet.Express result
 * locally from the returned coefficients, with an empty coupon instead of a fetched one. Each
 * coefficient is paired with the bet item at the same index, and when the bet has a bonus the last
 * coefficient is kept apart as the bonus. Two products are accumulated, one over event
 * coefficients only and one over all coefficients, and each is capped at
 * ApiConstants.MAX_COEFFICIENT.
 */
package com.work.api.impl

import com.work.api.ext.roundToTwoDecimals
import com.work.api.ext.toCoefficient
import com.work.api.mapper.createEvent
import com.work.api.mapper.emptyCoupon
import com.work.api.mapper.toCoefficients
import com.work.api.model.ApiConstants
import com.work.api.model.BetResult
import com.work.api.model.Coefficient
import com.work.api.model.PlaceBetResult
import com.work.api.model.PlaceExpressBet
import com.work.api.model.PlacedBet
import com.work.api.request.PlaceBetRequest
import java.math.BigDecimal

internal class PlaceExpressBetBasket(
    private val outer: CouponApiImpl,
    private val expressBet: PlaceExpressBet
) {
    suspend operator fun invoke(request: PlaceBetRequest, token: String): PlaceBetResult {
        val response = outer.retrofitApi.placeBet(request, token)
        val events = mutableListOf<PlacedBet.Event>()
        // Product over event coefficients only; it starts at one, so an empty coefficient list
        // yields 1.
        var partialProductCoefficient = BigDecimal.ONE
        var bonusCoefficient: Coefficient? = null
        // Product over every coefficient, bonus included; for example, events 1.5 and 2.0 with
        // bonus 1.1 give a partial product of 3.0 and a full product of 3.3.
        var fullProductCoefficient = BigDecimal.ONE
        val coefficients = response.toCoefficients()
        coefficients.forEachIndexed { index, coefficient ->
            // Last coefficient is bonus, if present.
            if (index == coefficients.lastIndex && expressBet.hasBonus) {
                bonusCoefficient = coefficient
            } else {
                // If there is no bonus, all coefficients are partial for bet.
                partialProductCoefficient *= coefficient.value
                // elementAt(index) needs items to hold at least as many entries as there are
                // non-bonus coefficients; the event id is the index as a string.
                events.add(
                    createEvent(
                        item = expressBet.items.elementAt(index),
                        id = index.toString(),
                        coefficient = coefficient
                    )
                )
            }
            fullProductCoefficient *= coefficient.value
        }

        // Products above the maximum coefficient are capped at it.
        val productResults = partialProductCoefficient.takeIf { it > ApiConstants.MAX_COEFFICIENT }?.let {
            // The first value of the pair is rounded to two decimals and the second is unrounded;
            // above the cap, both become the cap.
            Pair(ApiConstants.MAX_COEFFICIENT.toCoefficient(), ApiConstants.MAX_COEFFICIENT.toCoefficient())
        } ?: run {
            Pair(partialProductCoefficient.roundToTwoDecimals().toCoefficient(), partialProductCoefficient.toCoefficient())
        }

        // The full product is capped the same way, and its pair fills the two arguments after the
        // bonus coefficient.
        val betProductResults = fullProductCoefficient.takeIf { it > ApiConstants.MAX_COEFFICIENT }?.let {
            Pair(ApiConstants.MAX_COEFFICIENT.toCoefficient(), ApiConstants.MAX_COEFFICIENT.toCoefficient())
        } ?: run {
            Pair(fullProductCoefficient.roundToTwoDecimals().toCoefficient(), fullProductCoefficient.toCoefficient())
        }

        // A null response or an empty ids list gives an empty coupon id.
        val couponId = response?.ids?.firstOrNull().orEmpty()
        val couponWithEvent = emptyCoupon()
        val placedBetResult = BetResult.NOT_CALCULATED
        val betMaxPayout = expressBet.maxPayOut
        // The arguments are positional, so their order must follow the constructor: partial
        // rounded, false, partial unrounded, bonus, full rounded and unrounded, bonus, null,
        // amount, result, max payout.
        val placedBet = PlacedBet.Express(
            events,
            productResults.first,
            false,
            productResults.second,
            bonusCoefficient,
            betProductResults.first,
            betProductResults.second,
            expressBet.bonus,
            null,
            expressBet.amount,
            placedBetResult,
            betMaxPayout
        )
        return PlaceBetResult(couponId, couponWithEvent, placedBet)
    }
}
