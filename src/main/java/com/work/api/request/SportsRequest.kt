/*
 * Gson request body sending time, live flag, platform and language id.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * time is Int? and may be null; isLive is an Int sent as a JSON number.
 */
class SportsRequest(
    @SerializedName("time")
    private val time: Int?,
    @SerializedName("live")
    private val isLive: Int,
    @SerializedName("platforma")
    private val platform: String,
    @SerializedName("lang_id")
    private val languageId: Int
) {
}
