/*
 * Gson body with a string id plus session, platform and language; its serialized fields match
 * CancelTransactionRequest exactly.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class CancelTransaction2Request(
    @SerializedName("id") private val id: String,
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("lang_id") private val languageId: Int,
)
