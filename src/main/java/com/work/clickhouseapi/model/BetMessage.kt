/*
 * Describes one bet as a kotlinx.serialization payload, with a nested list of outcome entries.
 */
package com.work.clickhouseapi.model

import com.work.networkext.utils.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In serialized form, login is keyed as userId and countryCode as geo, and betAmount is encoded
 * through BigDecimalSerializer.
 */
@Serializable
class BetMessage(
    val betId: String,
    @SerialName("userId")
    val login: String,
    val isBonus: Boolean,
    val currency: String,
    val deviceId: String?,
    @Serializable(with = BigDecimalSerializer::class)
    val betAmount: BigDecimal,
    val timestamp: Long,
    @SerialName("geo")
    val countryCode: String,
    val outcomeData: List<OutcomeDataItem>,
    val betResultType: String,
    val deviceAdditionalProps: DeviceAdditionalProps?,
) {
    /**
     * Each outcome entry holds only a live flag and a sport id.
     */
    @Serializable
    data class OutcomeDataItem(val isLive: Boolean, val sportId: Int)
}
