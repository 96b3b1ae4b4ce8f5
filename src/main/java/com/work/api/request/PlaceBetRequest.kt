/*
 * Holds the parameters for placing a bet, serialized by Gson into JSON under the keys given in
 * @SerializedName.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * sum is a String, so the amount is sent as text; bonus and systemType are nullable and, under
 * Gson's defaults, left out when null.
 */
class PlaceBetRequest (
    @SerializedName("sum") private val sum: String,
    @SerializedName("setbonus") private val bonus: Int?,
    @SerializedName("details") private val details: Int,
    @SerializedName("bet_type") private val betType: Int,
    @SerializedName("no_clear") private val noClear: Int,
    @SerializedName("save_any") private val saveAny: Int,
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("time_shift") private val timeShift: Int,
    @SerializedName("lang_id") private val languageId: Int,
    @SerializedName("system_type") private val systemType: String?,
    @SerializedName("any_handicap") private val anyHandicap: Int
)
