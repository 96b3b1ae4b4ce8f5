/*
 * Lists a session's favourites; noCut is an Int sent as no_cut, next to session, platforma and
 * lang_id.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class FavouritesListRequest(
    @SerializedName("no_cut") private val noCut: Int,
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("lang_id") private val languageId: Int
)
