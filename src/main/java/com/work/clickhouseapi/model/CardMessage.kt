/*
 * Describes a serializable card message: user, device, timestamp, country, a list of outcome items
 * and a balance, with several JSON keys renamed from the Kotlin property names.
 */
package com.work.clickhouseapi.model

import com.work.networkext.utils.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * balanceAmount goes through BigDecimalSerializer, not a built-in serializer.
 */
@Serializable
data class CardMessage(
    @SerialName("userId") val login: String,
    val deviceId: String?,
    @SerialName("timestamp") val timestampMs: Long,
    @SerialName("geo") val countryCode: String,
    val outcomeData: List<OutcomeDataItem>,
    @Serializable(with = BigDecimalSerializer::class) val balanceAmount: BigDecimal,
    val deviceAdditionalProps: DeviceAdditionalProps?
) {
    /**
     * One outcome entry, whose JSON key startTime maps to matchDate.
     */
    @Serializable
    data class OutcomeDataItem(
        val isLive: Boolean,
        val sportId: Int,
        val eventId: String?,
        @SerialName("startTime") val matchDate: Long,
        val eventName: String
    )
}
