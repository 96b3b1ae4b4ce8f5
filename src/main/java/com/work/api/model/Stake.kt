package com.work.api.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * One bettable outcome of a match. Java-serializable, as the coupon and match lists that hold it.
 */
data class Stake(
    val apid: String,
    val name: StakeName,
    val maxBet: BigDecimal?,
    val eventId: Long,
    val stakeId: String,
    val marketId: String,
    val marketData: String,
    val additionalProperties: Map<String, String>,
    val coefficient: Coefficient,
    val marketGroupId: String,
    val isAvailableBetting: Boolean,
) : Serializable
