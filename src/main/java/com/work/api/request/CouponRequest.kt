/*
 * Parameters for loading a session's coupon, with time_shift and any_handicap as Int values;
 * ClearCouponRequest has the identical field set.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class CouponRequest(
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("time_shift") private val timeShift: Int,
    @SerializedName("lang_id") private val languageId: Int,
    @SerializedName("any_handicap") private val anyHandicap: Int
)
