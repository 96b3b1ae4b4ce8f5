/*
 * Derives betting rules from a BonusAllowed case: the fewest outcomes a bet needs, and whether
 * ordinar, express or system bets qualify. The when expressions are exhaustive over the sealed
 * cases, so adding a new case will not compile until each rule handles it.
 */
package com.work.api.model

/**
 * Express needs at least two outcomes; each other case, including the combined ones, accepts one.
 */
val BonusAllowed.minOutcomesCount: Int
    get() = when (this) {
        is BonusAllowed.Express -> 2
        is BonusAllowed.Ordinar -> 1
        is BonusAllowed.OrdinarAndExpress -> 1
        is BonusAllowed.OrdinarAndExpressAndSystem -> 1
    }

/**
 * Every case except Ordinar allows express.
 */
fun BonusAllowed.isAllowedForExpress(): Boolean {
    return when (this) {
        is BonusAllowed.Ordinar -> false
        is BonusAllowed.Express -> true
        is BonusAllowed.OrdinarAndExpress -> true
        is BonusAllowed.OrdinarAndExpressAndSystem -> true
    }
}

/**
 * Every case except Express allows ordinar.
 */
fun BonusAllowed.isAllowedForOrdinar(): Boolean {
    return when (this) {
        is BonusAllowed.Ordinar -> true
        is BonusAllowed.Express -> false
        is BonusAllowed.OrdinarAndExpress -> true
        is BonusAllowed.OrdinarAndExpressAndSystem -> true
    }
}

/**
 * Only OrdinarAndExpressAndSystem permits system bets.
 */
fun BonusAllowed.isAllowedForSystem(): Boolean {
    return when (this) {
        is BonusAllowed.Ordinar -> false
        is BonusAllowed.Express -> false
        is BonusAllowed.OrdinarAndExpress -> false
        is BonusAllowed.OrdinarAndExpressAndSystem -> true
    }
}
