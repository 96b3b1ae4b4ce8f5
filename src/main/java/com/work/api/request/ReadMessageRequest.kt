/*
 * Holds a message id, typed as a String, plus session, platform and language for a read-message
 * call, serialized by Gson.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class ReadMessageRequest (
    @SerializedName("id") private val id: String,
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("lang_id") private val languageId: Int
)
