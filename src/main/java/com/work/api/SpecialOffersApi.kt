/*
 * Declares one suspend call placing a BigDecimal stake on a special offer, returning a PlacedBet
 * or null.
 */
package com.work.api

import com.work.api.model.PlacedBet
import com.work.api.model.SpecialOffer
import java.math.BigDecimal

interface SpecialOffersApi {
    suspend fun placeSpecialOfferBet(stake: BigDecimal, specialOffer: SpecialOffer): PlacedBet?
}
