/*
 * Requests the fantasy sport lobby HTML for a session, sending session, platforma and lang_id
 * only.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class FantasySportLobbyHtmlRequest(
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("lang_id") private val languageId: Int
)
