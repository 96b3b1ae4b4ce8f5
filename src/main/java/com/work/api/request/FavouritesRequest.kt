/*
 * Changes favourites according to action; favIds, sportId and matchId are nullable, while action,
 * session, platforma and lang_id must be given.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class FavouritesRequest(
    @SerializedName("action") private val action: String,
    @SerializedName("fav_ids") private val favIds: String?,
    @SerializedName("sport_id") private val sportId: Int?,
    @SerializedName("match_id") private val matchId: Long?,
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("lang_id") private val languageId: Int
)
