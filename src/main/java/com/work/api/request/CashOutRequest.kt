/*
 * Gson body for cashing out a bet; betId and amount are strings, so the amount is sent in whatever
 * format the caller supplies.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class CashOutRequest(
    @SerializedName("bet_id") private val betId: String,
    @SerializedName("amount") private val amount: String,
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("lang_id") private val languageId: Int,
)
