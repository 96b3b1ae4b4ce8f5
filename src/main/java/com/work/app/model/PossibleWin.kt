/*
 * Models a possible win as three variants that share an amount: ordinar and express each carry one
 * coefficient, while system carries a system variant and a list of coefficients.
 */
package com.work.app.model

import com.work.api.model.Coefficient
import com.work.api.model.SystemVariant
import java.math.BigDecimal

sealed class PossibleWin {

    abstract val amount: BigDecimal

    data class Ordinar(
        override val amount: BigDecimal,
        val coefficient: Coefficient,
    ) : PossibleWin()

    data class System(
        override val amount: BigDecimal,
        val variant: SystemVariant,
        val coefficients: List<Coefficient>,
    ) : PossibleWin()

    data class Express(
        override val amount: BigDecimal, val coefficient: Coefficient
    ) : PossibleWin()
}
