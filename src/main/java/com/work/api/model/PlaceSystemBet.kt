/*
 * Serializable system bet request combining coupon items, one amount, a system variant and an
 * optional bonus.
 */
package com.work.api.model

import java.io.Serializable
import java.math.BigDecimal

data class PlaceSystemBet(
    val bonus: Bonus?,
    val items: List<Coupon.Item>,
    val amount: BigDecimal,
    val variant: SystemVariant,
    val maxPayOut: BigDecimal?
) : Serializable
