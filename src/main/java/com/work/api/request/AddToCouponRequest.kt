/*
 * Gson body for adding coefficients to a coupon; all fields are private, so Gson reads them by
 * reflection under their serialized names.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * The sum and coefficient ids are sent as strings, while anyHandicap is sent as an Int.
 */
class AddToCouponRequest(
    @SerializedName("sum") private val sum: String,
    @SerializedName("sport_id") private val sportId: Int,
    @SerializedName("coefs_ids") private val coefsId: String,
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("time_shift") private val timeShift: Int,
    @SerializedName("lang_id") private val languageId: Int,
    @SerializedName("any_handicap") private val anyHandicap: Int,
)
