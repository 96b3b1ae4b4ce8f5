/*
 * Parameters for clearing the coupon; the fields and keys match CouponRequest exactly, so both
 * serialize to the same JSON shape.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class ClearCouponRequest(
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("time_shift") private val timeShift: Int,
    @SerializedName("lang_id") private val languageId: Int,
    @SerializedName("any_handicap") private val anyHandicap: Int
)
