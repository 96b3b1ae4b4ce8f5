/*
 * Gson request body that sends a device token with platform and language id.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * All three fields are non-null, so a device token must exist before construction.
 */
class SessionByDeviceTokenRequest(
    @SerializedName(value = "platforma")
    private val platform: String,
    @SerializedName(value = "lang_id")
    private val languageId: Int,
    @SerializedName(value = "device_token")
    private val deviceToken: String
) {
}
