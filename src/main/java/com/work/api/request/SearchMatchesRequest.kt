/*
 * Gson request body carrying a text query with platform, time shift and language id.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * query is sent under the key text; timeShift alone is public.
 */
class SearchMatchesRequest(
    @SerializedName("text")
    private val query: String,
    @SerializedName("platforma")
    private val platform: String,
    @SerializedName("time_shift")
    val timeShift: Int,
    @SerializedName("lang_id")
    private val languageId: Int
) {
}
