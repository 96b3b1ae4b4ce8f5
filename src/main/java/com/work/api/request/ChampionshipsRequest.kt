/*
 * Parameters for listing a sport's championships, written by Gson under the @SerializedName keys;
 * withMatchesCount, sent as count_events, is the only nullable field.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class ChampionshipsRequest(
    @SerializedName("time") private val time: Int,
    @SerializedName("live") private val isLive: Int,
    @SerializedName("sport_id") private val sportId: Int,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("lang_id") private val languageId: Int,
    @SerializedName("count_events") private val withMatchesCount: Int?
)
