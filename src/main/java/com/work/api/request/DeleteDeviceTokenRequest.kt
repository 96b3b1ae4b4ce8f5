/*
 * Removes a device token from a session; same fields and keys as DeviceTokenRequest.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class DeleteDeviceTokenRequest(
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("device_token") private val deviceToken: String
)
