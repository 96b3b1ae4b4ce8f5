package com.work.app.ui.historyQrCodeFlow

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.work.app.model.HistoryQrCode
import com.work.app.model.User
import com.work.app.model.betCurrency

internal class HistoryQrCodeViewStateCreator(
    private val historyQrCode: HistoryQrCode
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

    /**
     * The QR code's text: the bet (date in seconds, number, amount) and its match, with the login
     * and bet currency of the user who shows it (both left out when nobody is signed in).
     */
    fun qrText(user: User?): String = gson.toJson(
        HelpModel(
            login = user?.info?.login,
            version = 1,
            matchId = historyQrCode.matchId,
            platform = "android",
            betAmount = historyQrCode.bet.amount.toDouble(),
            betNumber = historyQrCode.bet.number,
            currencyId = user?.let { it.betCurrency.id },
            betDateSeconds = historyQrCode.bet.date / 1000,
        )
    )
}
