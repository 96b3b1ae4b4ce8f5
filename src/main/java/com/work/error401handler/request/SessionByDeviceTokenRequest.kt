/*
 * Request body that trades the device token for a session; Gson writes each field under its
 * annotated JSON key.
 */
package com.work.error401handler.request

import com.google.gson.annotations.SerializedName

internal class SessionByDeviceTokenRequest(
    @SerializedName("platforma")
    private val platform: String,
    // Json Lang ID
    @SerializedName("lang_id")
    private val languageId: Int,
    // user secret key
    @SerializedName("device_token")
    private val deviceToken: String,
)
