/*
 * Turns a placed bet back into the PossibleWin of its type, keeping its amount. The when has no
 * else branch, so these three cases must cover every PlacedBet.
 */
package com.work.app.model

import com.work.api.model.PlacedBet

fun PlacedBet.toPossibleWin(): PossibleWin {
    return when (this) {
        is PlacedBet.Ordinar -> PossibleWin.Ordinar(
            amount = amount,
            coefficient = event.coefficient

        )
        is PlacedBet.Express -> PossibleWin.Express(
            amount = amount,
            coefficient = coefficientWithBonus
        )
        is PlacedBet.System -> PossibleWin.System(
            amount = amount,
            variant = variant,
            coefficients = events.map { it.coefficient }
        )
    }
}
