/*
 * Gson payload for a bet. Its JSON keys come from @SerializedName rather than the property names,
 * so renaming a property leaves the wire format unchanged, but editing an annotation changes it.
 * Each bet carries a list of OutcomeDataItem entries and nullable device props.
 */
package com.work.clickhouseapiv2.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class BetMessage(
    @SerializedName("userId") private val login: String,
    @SerializedName("betId") private val betId: String,
    @SerializedName("betAmount") private val betAmount: BigDecimal,
    @SerializedName("betResultType") private val betResultType: String,
    @SerializedName("betResultAmount") private val winning: String,
    @SerializedName("timestamp") private val timestampMs: Long,
    @SerializedName("geo") private val countryCode: String,
    @SerializedName("isBonus") private val isBonus: Boolean,
    @SerializedName("currency") private val currency: String,
    @SerializedName("outcomeData") private val outcomeData: List<OutcomeDataItem>,
    @SerializedName("deviceAdditionalProps") private val deviceAdditionalProps: DeviceAdditionalProps?,
) {
    /**
     * In each item, matchId, matchName and matchDate are written as eventId, eventName and
     * startTime.
     */
    class OutcomeDataItem(
        @SerializedName("isLive") private val isLive: Boolean,
        @SerializedName("sportId") private val sportId: Int,
        @SerializedName("eventId") private val matchId: String,
        @SerializedName("eventName") private val matchName: String,
        @SerializedName("champId") private val champId: String,
        @SerializedName("champName") private val champName: String,
        @SerializedName("startTime") private val matchDate: Long,
        @SerializedName("calculationCount") private val calculationCount: Int
    )
}
