/*
 * Clears history for a session, sending only session, platforma and lang_id.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class ClearHistoryRequest(
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("lang_id") private val languageId: Int
)
