/*
 * Live match list parameters; isLive is an Int rather than a Boolean, and timeShift is the only
 * property readable from Kotlin.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class LiveMatchesRequest(
    @SerializedName("live") private val isLive: Int,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("time_shift") val timeShift: Int,
    @SerializedName("lang_id") private val languageId: Int
)
