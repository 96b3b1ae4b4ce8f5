/*
 * Holds a message-list query of a type string plus session, platform and language, serialized by
 * Gson under @SerializedName keys.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class MessagesRequest (
    @SerializedName("type") private val type: String,
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("lang_id") private val languageId: Int
)
