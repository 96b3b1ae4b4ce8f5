/*
 * Has the same four serialized fields as CancelTransaction2Request (id, session, platforma and
 * lang_id); only the class name tells them apart.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class CancelTransactionRequest(
    @SerializedName("id") private val id: String,
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("lang_id") private val languageId: Int,
)
