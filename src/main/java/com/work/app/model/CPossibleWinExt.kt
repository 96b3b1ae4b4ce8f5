/*
 * Computes a bet's possible win from stake and coefficients, then caps it at an optional maximum
 * and reports whether the cap applied.
 */
package com.work.app.model

import com.work.api.ext.systemMaxWin
import java.math.BigDecimal

fun PossibleWin.calculate(max: BigDecimal?): PossibleWinCalculation {
    val amount = when (this) {
        is PossibleWin.Ordinar -> amount * coefficient.value
        is PossibleWin.Express -> amount * coefficient.value
        is PossibleWin.System -> {
            val k = variant.k
            val n = variant.n
            val value = amount
            val coefValues = coefficients.map { it.value }
            systemMaxWin(k, n, value, ArrayList(coefValues))
        }
    }
    return if (max == null) {
        PossibleWinCalculation(false, amount, amount)
    } else {
        // The cap applies only when the amount is strictly above max: 150 against 100 gives (true,
        // 150, 100), while 100 against 100 stays uncapped.
        if (amount > max) {
            PossibleWinCalculation(true, amount, max)
        } else {
            PossibleWinCalculation(false, amount, amount)
        }
    }
}
