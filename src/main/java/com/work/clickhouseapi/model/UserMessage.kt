/*
 * Serializable user action event; @SerialName maps wire keys userId, timestamp and geo onto the
 * renamed properties login, timestampMs and countryCode.
 */
package com.work.clickhouseapi.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserMessage(
    @SerialName("userId") val login: String,
    val deviceId: String?,
    val actionType: String,
    @SerialName("timestamp") val timestampMs: Long,
    @SerialName("geo") val countryCode: String,
    val deviceAdditionalProps: DeviceAdditionalProps?
)
