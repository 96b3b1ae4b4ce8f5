/*
 * Gson body that carries only a session, a platform and a language id.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class CanClearHistoryRequest(
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("lang_id") private val languageId: Int,
)
