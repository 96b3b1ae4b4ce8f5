/*
 * Gson request body sending a session and coefsIds with platform, time shift, language and
 * anyHandicap values.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * coefsIds is one String, not a list, so any joining of several ids must happen before
 * construction.
 */
class RemoveFromCouponRequest(
    @SerializedName("session")
    private val session: String,
    @SerializedName("coefs_ids")
    private val coefsIds: String,
    @SerializedName("platforma")
    private val platform: String,
    @SerializedName("time_shift")
    private val timeShift: Int,
    @SerializedName("lang_id")
    private val languageId: Int,
    @SerializedName("any_handicap")
    private val anyHandicap: Int
) {
}
