/*
 * Carries the parameters for fetching one match's result, serialized by Gson under the
 * @SerializedName keys.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * sportId may be null; with Gson's default settings a null field is left out of the JSON entirely.
 */
class MatchResultRequest (
    @SerializedName("matchid") private val matchId: Long,
    @SerializedName("sport_id") private val sportId: Int?,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("time_shift") private val timeShift: Int,
    @SerializedName("lang_id") private val languageId: Int,
    @SerializedName("only_res_db") private val skipLineCheck : Int
)
