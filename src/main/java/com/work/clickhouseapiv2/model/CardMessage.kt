/*
 * Gson payload with a user, a nullable bet id, a timestamp, geo and a list of event items sent
 * under the eventData key. The property names differ from the JSON keys, so the annotations define
 * the wire format.
 */
package com.work.clickhouseapiv2.model

import com.google.gson.annotations.SerializedName

class CardMessage(
    @SerializedName("userId") private val login: String,
    @SerializedName("betId") private val betId: String?,
    @SerializedName("timestamp") private val timestampMs: Long,
    @SerializedName("geo") private val countryCode: String,
    @SerializedName("eventData") private val outcomeData: List<OutcomeDataItem>
) {
    /**
     * Here eventId may be null, unlike in BetMessage's items.
     */
    class OutcomeDataItem(
        @SerializedName("sportId") private val sportId: Int,
        @SerializedName("isLive") private val isLive: Boolean,
        @SerializedName("eventId") private val eventId: String?,
        @SerializedName("eventName") private val eventName: String,
        @SerializedName("startTime") private val matchDate: Long,
        @SerializedName("eventStatus") private val matchStatus: String
    )
}
