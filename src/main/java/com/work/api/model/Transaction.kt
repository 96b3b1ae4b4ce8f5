/*
 * One money transaction with its amount, a Long date, kind and state flags, and an optional cancel
 * type.
 */
package com.work.api.model

import com.work.networkext.utils.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

/**
 * amount uses BigDecimalSerializer because kotlinx serialization has no built-in BigDecimal
 * support.
 */
@Serializable
data class Transaction(
    val id: String,
    val name: String,
    val date: Long,
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal,
    val cancel: TransactionCancel?,
    val isBonus: Boolean,
    val isSpecial: Boolean,
    val isDeposit: Boolean,
    val isFinished: Boolean
): java.io.Serializable
