/*
 * Gson body for a balance query; the session is sent under the key sess, not session.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class BalanceRequest(
    @SerializedName("sess") private val session: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("lang_id") private val languageId: Int,
)
