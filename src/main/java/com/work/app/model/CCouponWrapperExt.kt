/*
 * Builds a PossibleWin of each bet type from a coupon and an amount. Express uses the coupon's
 * bonus-inclusive express coefficient, system uses every item's coefficient, and ordinar uses the
 * selected bet's coefficient.
 */
package com.work.app.model

import com.work.api.ext.toCoefficient
import com.work.api.model.SystemVariant
import java.math.BigDecimal

fun CouponWrapper.toExpressPossibleWin(amount: BigDecimal) =
    PossibleWin.Express(
        amount = amount,
        coefficient = coupon.express.coefficientWithBonus
    )

fun CouponWrapper.toOrdinarPossibleWin(amount: BigDecimal): PossibleWin.Ordinar {
    val bet = selected
    // With no selected bet, the coefficient falls back to zero.
    val coefficient = bet?.stake?.coefficient ?: BigDecimal.ZERO.toCoefficient()
    return PossibleWin.Ordinar(
        amount = amount,
        coefficient = coefficient
    )
}

fun CouponWrapper.toSystemPossibleWin(
    amount: BigDecimal,
    variant: SystemVariant
) = PossibleWin.System(
    amount = amount,
    variant = variant,
    coefficients = coupon.items.map { it.stake.coefficient }
)
