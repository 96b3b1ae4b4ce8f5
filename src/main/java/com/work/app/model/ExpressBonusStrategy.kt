/*
 * Picks an express bonus rule: Usual and Extra each flag hasBonus when current is in their own
 * list of counts, and None never has a bonus.
 */
package com.work.app.model

sealed class ExpressBonusStrategy {

    abstract val hasBonus: Boolean

    data class Usual(val current: Int, val rejectedReason: RejectedReason?) : ExpressBonusStrategy() {
        val elements = listOf(2, 3, 4, 5, 6, 7, 8, 9, 10)
        /**
         * Set once at construction, so elements must stay declared above this line; for example,
         * current 15 gives false here but true in Extra.
         */
        override val hasBonus = elements.contains(current)
    }

    data class Extra(val current: Int, val rejectedReason: RejectedReason?) : ExpressBonusStrategy() {
        val elements = listOf(2, 3, 4, 5, 6, 7, 8, 9, 10, 15, 20, 30, 40, 50, 60, 70, 80, 90, 100)
        override val hasBonus = elements.contains(current)
    }

    data object None : ExpressBonusStrategy() {
        private val elements = listOf<Int>()
        override val hasBonus = false
    }

    enum class RejectedReason {
        NotEnoughItems,
        InsufficientCoefficient
    }
}
