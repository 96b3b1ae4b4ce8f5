/*
 * Gson request body sending a session and eventIds with platform, time shift and language id.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * eventIds is a single String under events_ids, so the caller joins multiple ids beforehand.
 */
class RepeatToCouponRequest(
    @SerializedName("session")
    private val session: String,
    @SerializedName("events_ids")
    private val eventIds: String,
    @SerializedName("platforma")
    private val platform: String,
    @SerializedName("time_shift")
    private val timeShift: Int,
    @SerializedName("lang_id")
    private val languageId: Int
) {
}
