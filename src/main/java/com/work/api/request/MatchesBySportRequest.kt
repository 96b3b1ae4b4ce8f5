/*
 * Holds a query for matches of one sport, serialized by Gson under its @SerializedName keys.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * timeShift is public and readable after construction; the other fields are private.
 */
class MatchesBySportRequest (
        @SerializedName("live") private val isLive: Int,
        @SerializedName("sport_id") private val sportId: Int,
        @SerializedName("platforma") private val platform: String,
        @SerializedName("time_shift") val timeShift: Int,
        @SerializedName("lang_id") private val languageId: Int
)
