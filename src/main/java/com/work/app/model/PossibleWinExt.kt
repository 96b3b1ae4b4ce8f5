/*
 * Adjusts the base calculate(max) result according to a bonus calculation logic. LikeABet returns
 * the base result unchanged, NetGain subtracts the stake amount from both values, and SumOfBonus
 * ignores max and reports the amount itself. The Bonus overload uses the bonus's logic and falls
 * back to the base result when there is no bonus.
 */
package com.work.app.model

import com.work.api.model.Bonus
import com.work.api.model.BonusCalcLogic
import java.math.BigDecimal

fun PossibleWin.calculate(max: BigDecimal? = null, logic: BonusCalcLogic): PossibleWinCalculation {
    return when (logic) {
        is BonusCalcLogic.LikeABet -> calculate(max)
        is BonusCalcLogic.NetGain -> calculate(max).let {
            val realValue = it.realValue.subtract(amount)
            val finalValue = it.finalValue.subtract(amount)
            var result = it.copy(realValue = realValue, finalValue = finalValue)
            // Net gain never goes below zero
            if (result.finalValue < BigDecimal.ZERO) {
                result = result.copy(finalValue = BigDecimal.ZERO)
            }
            result
        }

        is BonusCalcLogic.SumOfBonus -> {
            PossibleWinCalculation(isCut = false, realValue = amount, finalValue = amount)
        }
    }
}

fun PossibleWin.calculate(max: BigDecimal? = null, bonus: Bonus?): PossibleWinCalculation {
    if (bonus == null) return calculate(max)
    return calculate(max, bonus.bonusCalcLogic)
}
