/*
 * Click event model for kotlinx.serialization; JSON keys userId, timestamp and geo fill login,
 * timestampMs and countryCode.
 */
package com.work.clickhouseapi.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClickMessage(
    @SerialName("userId") val login: String,
    val deviceId: String?,
    val clickType: String,
    val clickData: ClickData?,
    @SerialName("timestamp") val timestampMs: Long,
    @SerialName("geo") val countryCode: String,
    val deviceAdditionalProps: DeviceAdditionalProps?
) {
    /**
     * Nested click payload; its JSON key paymentMethod fills paymentId.
     */
    @Serializable
    data class ClickData(
        @SerialName("paymentMethod") val paymentId: String,
    )
}
