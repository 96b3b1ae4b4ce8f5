/*
 * Describes one bonus record with its decimal value, status, time bounds, coefficient and
 * outcome-count limits, serializable through both kotlinx.serialization and Java serialization.
 */
package com.work.api.model

import com.work.networkext.utils.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

/**
 * The value field names its own serializer because kotlinx.serialization has no built-in
 * BigDecimal support.
 */
@Serializable
data class Bonus(
    val id: String,
    val title: String,
    @Serializable(with = BigDecimalSerializer::class)
    val value: BigDecimal,
    val status: String,
    val allowed: BonusAllowed,
    val endDateMs: Long?,
    val startDateMs: Long?,
    val isSplittable: Boolean,
    val bonusCalcLogic: BonusCalcLogic,
    val minCoefficient: Coefficient,
    val maxCoefficient: Coefficient?,
    val minOutcomesCount: Int,
    val maxOutcomesCount: Int?,
) : java.io.Serializable
