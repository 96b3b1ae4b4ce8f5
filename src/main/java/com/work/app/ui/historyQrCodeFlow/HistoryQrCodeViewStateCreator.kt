package com.work.app.ui.historyQrCodeFlow

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.work.app.model.HistoryQrCode

internal class HistoryQrCodeViewStateCreator(
    historyQrCode: HistoryQrCode
) {
    private val gson = Gson()

    /**
     * Gson writes the SerializedName keys, so renaming a property keeps the JSON. Null login,
     * bet_num or currency_id are left out by default.
     */
    private class HelpModel(
        @SerializedName("login") private val login: String?,
        @SerializedName("version") private val version: Int,
        @SerializedName("match_id") private val matchId: Long,
        @SerializedName("platform") private val platform: String,
        @SerializedName("bet_amount") private val betAmount: Double,
        @SerializedName("bet_num") private val betNumber: Long?,
        @SerializedName("currency_id") private val currencyId: Int?,
        @SerializedName("bet_date") private val betDateSeconds: Long
    )
}
