/*
 * Requests a lobby for a session; product is nullable, and the other three fields must be given.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class LobbyRequest(
    @SerializedName("product") private val product: String?,
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("lang_id") private val languageId: Int
)
