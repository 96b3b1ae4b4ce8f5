/*
 * Registers a device token for a session; DeleteDeviceTokenRequest has the same three fields and
 * keys.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class DeviceTokenRequest(
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("device_token") private val deviceToken: String
)
