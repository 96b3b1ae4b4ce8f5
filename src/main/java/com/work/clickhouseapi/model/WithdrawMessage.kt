/*
 * Serializable withdrawal event; with no @SerialName, each property name doubles as its wire key.
 */
package com.work.clickhouseapi.model

import com.work.networkext.utils.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization has no built-in BigDecimal serializer, hence the explicit one on
 * withdrawAmount.
 */
@Serializable
class WithdrawMessage(
    val userId: String,
    @Serializable(with = BigDecimalSerializer::class)
    val withdrawAmount: BigDecimal,
    val currency: String,
    val deviceId: String?,
    val withdrawId: String,
    val timestamp: Long,
    val geo: String,
    val withdrawType: String,
    val withdrawStatus: String,
    val deviceAdditionalProps: DeviceAdditionalProps?
)
