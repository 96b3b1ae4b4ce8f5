/*
 * Gson body whose deviceId field is written under the fingerprint key, next to a platform string.
 */
package com.work.adminapi.request

import com.google.gson.annotations.SerializedName

class PromoCodeByDeviceIdRequest(
    @SerializedName("fingerprint")
    private val deviceId: String,
    @SerializedName("platform")
    private val platform: String
)
