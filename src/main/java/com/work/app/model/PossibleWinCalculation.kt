/*
 * Holds a win result: a real value, a final value and whether it was cut.
 */
package com.work.app.model

import java.math.BigDecimal

data class PossibleWinCalculation(
    val isCut: Boolean,
    val realValue: BigDecimal,
    val finalValue: BigDecimal,
) : java.io.Serializable
