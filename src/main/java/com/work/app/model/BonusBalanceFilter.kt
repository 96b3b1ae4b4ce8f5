/*
 * Decides whether a bonus can be applied to a bet of one kind. Each subclass holds that bet's data
 * and checks the bonus's allowed kind against it. Express and ordinar bets also check the
 * coefficient bounds, and express bets check the outcome-count bounds.
 */
package com.work.app.model

import com.work.api.model.Bonus
import com.work.api.model.Coefficient
import com.work.api.model.Stake
import com.work.api.model.isAllowedForExpress
import com.work.api.model.isAllowedForOrdinar
import com.work.api.model.isAllowedForSystem

sealed class BonusBalanceFilter {

    abstract fun isAllowed(bonus: Bonus): Boolean

    data class ForSystemBet(
        private val externalAllowed: Boolean
    ) : BonusBalanceFilter() {
        override fun isAllowed(bonus: Bonus): Boolean {
            // System bets check only the external flag and the bonus's allowed kind, with no
            // coefficient or outcome bounds.
            return externalAllowed && bonus.allowed.isAllowedForSystem()
        }
    }

    data class ForExpressBet(
        private val coefficient: Coefficient,
        private val outcomesCount: Int,
        private val externalAllowed: Boolean
    ) : BonusBalanceFilter() {

        /**
         * Checks run top to bottom, and the first failing one returns false. Bounds are inclusive,
         * so a coefficient equal to the minimum or maximum passes. A null maximum means no upper
         * limit, because let yields null and null == true is false.
         */
        override fun isAllowed(bonus: Bonus): Boolean = when {
            !externalAllowed -> false
            !bonus.allowed.isAllowedForExpress() -> false
            // For example, a coefficient of 1.5 against a minCoefficient of 1.8 is refused here.
            coefficient.value < bonus.minCoefficient.value -> false
            bonus.maxCoefficient?.let { coefficient.value > it.value } == true -> false
            outcomesCount < bonus.minOutcomesCount -> false
            bonus.maxOutcomesCount?.let { outcomesCount > it } == true -> false
            else -> true
        }
    }

    data class ForOrdinarBet(
        private val stake: Stake?
    ) : BonusBalanceFilter() {
        override fun isAllowed(bonus: Bonus): Boolean = when {
            // Without a stake there is no coefficient to compare, so every bonus is refused.
            stake == null -> false
            !bonus.allowed.isAllowedForOrdinar() -> false
            stake.coefficient.value < bonus.minCoefficient.value -> false
            bonus.maxCoefficient?.let { stake.coefficient.value > it.value } == true -> false
            else -> true
        }
    }
}
