package com.work.api.model

import com.work.networkext.utils.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

/**
 * The account's balance as the balance call returns it, with the local time it was read at; the user
 * repository refreshes it once the timestamp is old enough.
 */
@Serializable
data class Balance(
    @Serializable(BigDecimalSerializer::class)
    val value: BigDecimal,
    val timestamp: Long
) : java.io.Serializable
