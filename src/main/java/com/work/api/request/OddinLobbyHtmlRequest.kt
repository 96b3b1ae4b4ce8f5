/*
 * Holds the parameters of a lobby HTML request, serialized by Gson under the @SerializedName keys.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * gameId, sportId, tournamentId and session are nullable; under Gson's defaults any of them that
 * is null is omitted from the JSON.
 */
class OddinLobbyHtmlRequest(
    @SerializedName("game_id") private val gameId: String?,
    @SerializedName("sport_id") private val sportId: Int?,
    @SerializedName("tournament_id") private val tournamentId: Int?,
    @SerializedName("session") private val session: String?,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("lang_id") private val languageId: Int
)
