/*
 * Serializable express bet request with several coupon items, one amount, an optional bonus and an
 * optional maximum payout.
 */
package com.work.api.model

import java.io.Serializable
import java.math.BigDecimal

data class PlaceExpressBet(
    val bonus: Bonus?,
    val items: List<Coupon.Item>,
    val amount: BigDecimal,
    val hasBonus: Boolean,
    val maxPayOut: BigDecimal?
) : Serializable
