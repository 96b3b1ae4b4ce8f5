/*
 * Holds the parameters of a single-match query, which Gson serializes under the keys given in
 * @SerializedName.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * Only timeShift is public; Gson still reads the private fields when it serializes.
 */
class MatchRequest (
        @SerializedName("live") private val isLive: Int,
        @SerializedName("sport_id") private val sportId: Int,
        @SerializedName("id") private val matchId: Long,
        @SerializedName("platforma") private val platform: String,
        @SerializedName("time_shift") val timeShift: Int,
        @SerializedName("lang_id") private val languageId: Int
)
