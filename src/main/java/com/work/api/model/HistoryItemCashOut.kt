@file:UseSerializers(BigDecimalSerializer::class)

package com.work.api.model

import com.work.networkext.utils.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * Whether a bet can be cashed out: not at all, yes at a sum not yet known, or yes at a known sum.
 */
@Serializable
sealed class HistoryItemCashOut : java.io.Serializable {
    @Serializable
    data object NotAllowed : HistoryItemCashOut()

    @Serializable
    data object AllowedUnknown : HistoryItemCashOut()

    @Serializable
    data class AllowedKnown(val sum: BigDecimal) : HistoryItemCashOut()
}
