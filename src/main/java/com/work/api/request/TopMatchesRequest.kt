/*
 * Gson request body sending platform, time shift and language id.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * All three fields are non-null and private, read only by Gson.
 */
class TopMatchesRequest(
    @SerializedName("platforma")
    private val platform: String,
    @SerializedName("time_shift")
    private val timeShift: Int,
    @SerializedName("lang_id")
    private val languageId: Int
) {
}
