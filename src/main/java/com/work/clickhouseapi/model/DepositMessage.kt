/*
 * Deposit event as a kotlinx.serialization data class. Each property is pinned to a wire key by
 * @SerialName, so renaming a Kotlin property leaves the JSON format unchanged.
 */
package com.work.clickhouseapi.model

import com.work.networkext.utils.BigDecimalSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.math.BigDecimal

/**
 * Several keys differ from the property names: login is userId, paymentId is depositId,
 * countryCode is geo and timestampMs is timestamp. The amount goes through BigDecimalSerializer
 * rather than the default encoding.
 */
@Serializable
data class DepositMessage(
    @SerialName("userId")
    val login: String,
    @SerialName("depositAmount")
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal,
    @SerialName("currency")
    val currency: String,
    @SerialName("deviceId")
    val deviceId: String?,
    @SerialName("depositId")
    val paymentId: String,
    @SerialName("timestamp")
    val timestampMs: Long,
    @SerialName("geo")
    val countryCode: String,
    @SerialName("depositType")
    val depositType: String,
    @SerialName("depositStatus")
    val depositStatus: String,
    @SerialName("deviceAdditionalProps")
    val deviceAdditionalProps: DeviceAdditionalProps?
)
