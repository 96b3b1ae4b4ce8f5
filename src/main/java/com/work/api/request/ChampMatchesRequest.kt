/*
 * Parameters for one championship's matches, written by Gson under the @SerializedName keys
 * (champId as id); only timeShift is readable from Kotlin.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class ChampMatchesRequest(
    @SerializedName("time") private val time: Int?,
    @SerializedName("live") private val isLive: Int,
    @SerializedName("sport_id") private val sportId: Int,
    @SerializedName("id") private val champId: Long,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("time_shift") val timeShift: Int,
    @SerializedName("lang_id") private val languageId: Int
)
