/*
 * Gson payload recording a user action by its actionType string, with a nullable deviceId and
 * device props alongside userId, timestamp and geo.
 */
package com.work.clickhouseapiv2.model

import com.google.gson.annotations.SerializedName

class UserMessage(
    @SerializedName("userId") private val login: String,
    @SerializedName("deviceId") private val deviceId: String?,
    @SerializedName("timestamp") private val timestampMs: Long,
    @SerializedName("geo") private val countryCode: String,
    @SerializedName("actionType") private val actionType: String,
    @SerializedName("deviceAdditionalProps") private val deviceAdditionalProps: DeviceAdditionalProps?
)
