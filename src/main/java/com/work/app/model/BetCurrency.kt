/*
 * Immutable, Java-serializable bet currency record; being a data class gives it value equality
 * over all nine properties, and both flags default to false.
 */
package com.work.app.model

import com.work.app.model.textWrapper.TextWrapper
import java.io.Serializable
import java.math.BigDecimal

data class BetCurrency(
    val id: Int,
    val code: String,
    val minBet: BigDecimal,
    val nameTW: TextWrapper,
    val source: Source,
    val symbol: String,
    val maxPayOut: BigDecimal?,
    val isSyntheticCurrency: Boolean = false,
    val isUnknown: Boolean = false,
) : Serializable {
    enum class Source { SERVER, DEFAULT, REMOTE_CONFIG }
}
