/*
 * Gson request body sending page, session, platform, time shift and language id.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * page is sent under the key offset, so the JSON carries whatever value the caller passes as page;
 * timeShift is public.
 */
class TransactionsRequest(
    @SerializedName("offset")
    private val page: Int,
    @SerializedName("session")
    private val session: String,
    @SerializedName("platforma")
    private val platform: String,
    @SerializedName("time_shift")
    val timeShift: Int,
    @SerializedName("lang_id")
    private val languageId: Int
) {
}
