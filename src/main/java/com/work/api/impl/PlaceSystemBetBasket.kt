/*
 * Places a system bet through the Retrofit API and builds the PlacedBet.System result locally.
 * Each returned coefficient becomes an event paired with the bet item at the same index. The
 * maximum win is computed from the variant's k and n, the stake and those coefficients.
 */
package com.work.api.impl

import com.work.api.ext.systemMaxWin
import com.work.api.mapper.createEvent
import com.work.api.mapper.emptyCoupon
import com.work.api.mapper.toCoefficients
import com.work.api.model.BetResult
import com.work.api.model.PlaceBetResult
import com.work.api.model.PlaceSystemBet
import com.work.api.model.PlacedBet
import com.work.api.request.PlaceBetRequest

internal class PlaceSystemBetBasket(
    private val outer: CouponApiImpl,
    private val systemBet: PlaceSystemBet
) {
    suspend operator fun invoke(request: PlaceBetRequest, token: String): PlaceBetResult {
        val response = outer.retrofitApi.placeBet(request, token)
        // Unlike the express path, no coefficient is set aside as a bonus, so items must have an
        // entry for every coefficient.
        val events = response.toCoefficients().mapIndexed { index, coefficient ->
            createEvent(systemBet.items.elementAt(index), index.toString(), coefficient)
        }
        // A null response or an empty ids list gives an empty coupon id.
        val couponId = response?.ids?.firstOrNull().orEmpty()
        val couponWithEvent = emptyCoupon()
        val placedBetResult = BetResult.NOT_CALCULATED
        val betMaxPayout = systemBet.maxPayOut
        val systemMaxWin = systemMaxWin(
            systemBet.variant.k,
            systemBet.variant.n,
            systemBet.amount,
            ArrayList(events.map { it.coefficient.value })
        )
        val placedBet = PlacedBet.System(
            events,
            systemMaxWin,
            systemBet.variant,
            systemBet.bonus,
            null,
            systemBet.amount,
            placedBetResult,
            betMaxPayout
        )
        return PlaceBetResult(couponId, couponWithEvent, placedBet)
    }
}
