/*
 * Holds the parameters for placing an ordinar bet, serialized by Gson under the @SerializedName
 * keys.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * fast and isFastBet are separate fields written under the keys fast and quick_bet, so each is
 * sent on its own. coefsIds is one String; bonus is the only nullable field and is dropped when
 * null under Gson's defaults.
 */
class PlaceOrdinarBetRequest (
        @SerializedName("sum") private val sum: String,
        @SerializedName("fast") private val fast: Int,
        @SerializedName("bonus") private val bonus: Int?,
        @SerializedName("details") private val details: Int,
        @SerializedName("sport_id") private val sportId: Int,
        @SerializedName("save_any") private val saveAny: Int,
        @SerializedName("session") private val session: String,
        @SerializedName("coefs_ids") private val coefsIds: String,
        @SerializedName("platforma") private val platform: String,
        @SerializedName("quick_bet") private val isFastBet: Int,
        @SerializedName("time_shift") private val timeShift: Int,
        @SerializedName("lang_id") private val languageId: Int,
        @SerializedName("any_handicap") private val anyHandicap: Int
)
