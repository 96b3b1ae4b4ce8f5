/*
 * Serializable outcome of placing a bet: its id, the coupon and the placed bet.
 */
package com.work.api.model

import java.io.Serializable

data class PlaceBetResult(
    val id: String,
    val coupon: Coupon,
    val placedBet: PlacedBet
) : Serializable
