/*
 * Holds the session, platform and language sent when asking for a message count, serialized by
 * Gson.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class MessagesCountRequest (
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("lang_id") private val languageId: Int
)
