/*
 * Click payload without a userId field, so only the nullable deviceId, timestamp, geo and
 * clickType describe it.
 */
package com.work.clickhouseapiv2.model

import com.google.gson.annotations.SerializedName

class GuestClickMessage(
    @SerializedName("deviceId") private val deviceId: String?,
    @SerializedName("timestamp") private val timestampMs: Long,
    @SerializedName("geo") private val countryCode: String,
    @SerializedName("clickType") private val clickType: String
)
