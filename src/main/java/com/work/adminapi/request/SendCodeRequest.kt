/*
 * Gson body with four required strings, sent under the type, phone, platform and session_id keys.
 */
package com.work.adminapi.request

import com.google.gson.annotations.SerializedName

class SendCodeRequest(
    @SerializedName("type")
    private val type: String,
    @SerializedName("phone")
    private val phone: String,
    @SerializedName("platform")
    private val platform: String,
    @SerializedName("session_id")
    private val sessionId: String
)
