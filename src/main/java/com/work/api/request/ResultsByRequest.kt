/*
 * Gson request body asking by date and sport id, with platform, time shift and language.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * sportId goes out under the key id, and timeShift is public, so callers can read it back.
 */
class ResultsByRequest(
    @SerializedName("date")
    private val date: String,
    @SerializedName("id")
    private val sportId: Int,
    @SerializedName("platforma")
    private val platform: String,
    @SerializedName("time_shift")
    val timeShift: Int,
    @SerializedName("lang_id")
    private val languageId: Int
) {
}
