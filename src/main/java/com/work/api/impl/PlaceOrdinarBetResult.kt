/*
 * Forwards an ordinary bet request and token to the Retrofit API and returns its raw response
 * unmapped.
 */
package com.work.api.impl

import com.work.api.request.PlaceOrdinarBetRequest

internal class PlaceOrdinarBetResult(
    private val outer: CouponApiImpl
) {
    suspend operator fun invoke(request: PlaceOrdinarBetRequest, token: String) =
        outer.retrofitApi.placeOrdinarBet(request, token)
}
