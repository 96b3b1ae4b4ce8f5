/*
 * Models the two ways to request a single bet: from an existing coupon item, or directly from a
 * stake and its match.
 */
package com.work.api.model

import java.math.BigDecimal

sealed class PlaceOrdinarBet {
    /**
     * Each variant overrides these shared fields, so callers can read them without matching on the
     * variant.
     */
    abstract val bonus: Bonus?
    abstract val amount: BigDecimal
    abstract val maxPayOut: BigDecimal?

    data class FromCoupon(
        val item: Coupon.Item,
        override val bonus: Bonus?,
        override val amount: BigDecimal,
        override val maxPayOut: BigDecimal?
    ) : PlaceOrdinarBet()

    /**
     * Needs no coupon item.
     */
    data class Fast(
        val stake: Stake,
        val match: Match,
        override val bonus: Bonus?,
        override val amount: BigDecimal,
        override val maxPayOut: BigDecimal?
    ) : PlaceOrdinarBet()
}
