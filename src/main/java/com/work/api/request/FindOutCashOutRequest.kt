/*
 * Asks about cash-out for one bet; betId is a String sent as bet_id, along with session, platforma
 * and lang_id.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class FindOutCashOutRequest(
    @SerializedName("bet_id") private val betId: String,
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("lang_id") private val languageId: Int
)
