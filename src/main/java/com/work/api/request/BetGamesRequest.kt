/*
 * Gson body for bet games; html, notmobile and onlytoken are sent as Int values rather than
 * booleans.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * A null gameId is left out of the JSON under Gson's default settings.
 */
class BetGamesRequest(
    @SerializedName("html") private val html: Int,
    @SerializedName("game_id") private val gameId: Int?,
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("notmobile") private val notMobile: Int,
    @SerializedName("onlytoken") private val onlyToken: Int,
    @SerializedName("lang_id") private val languageId: Int,
)
