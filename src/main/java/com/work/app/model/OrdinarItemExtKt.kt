/*
 * Turns an OrdinarItem into a possible win or a bet request, and compares it with the shared
 * default item.
 */
@file:JvmName("OrdinarItemExtKt")

package com.work.app.model

import com.work.api.model.PlaceOrdinarBet
import java.math.BigDecimal

fun OrdinarItem.toPossibleWin(
    amount: BigDecimal,
): PossibleWin {
    return PossibleWin.Ordinar(
        amount = amount,
        coefficient = stake.coefficient
    )
}

fun OrdinarItem.toPlaceBet(
    amount: BigDecimal,
    coupon: Coupon,
): PlaceBet.Ordinar {
    return PlaceBet.Ordinar(
        data = when (val item = coupon.items.find { it.stake.apid == stake.apid }) {
            null -> PlaceOrdinarBet.Fast(
                stake = stake,
                match = match,
                amount = amount,
                maxPayOut = maxPayOut,
                bonus = null,
            )

            else -> PlaceOrdinarBet.FromCoupon(
                item = item.copy(
                    stake = stake,
                    match = match,
                ).toServerCouponItem(),
                amount = amount,
                bonus = null,
                maxPayOut = maxPayOut,
            )
        }
    )
}

fun OrdinarItem.isDefault(): Boolean {
    // Data-class equality compares every constructor field, timestamp included, so only an exact
    // match with the default counts.
    return this == Defaults.ordinarItem
}
