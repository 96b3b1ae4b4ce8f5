/*
 * General Gson event payload in which both userId and deviceId may be null. specificParams is a
 * preformatted string, while Gson expands the additionalData map into a nested JSON object.
 */
package com.work.clickhouseapiv2.model

import com.google.gson.annotations.SerializedName

class EventMessage(
    @SerializedName("userId") private val login: String?,
    @SerializedName("deviceId") private val deviceId: String?,
    @SerializedName("eventName") private val eventName: String,
    @SerializedName("specificParams") private val specificParams: String?,
    @SerializedName("timestamp") private val timestampMs: Long,
    @SerializedName("geo") private val countryCode: String,
    @SerializedName("deviceAdditionalProps") private val deviceAdditionalProps: DeviceAdditionalProps?,
    @SerializedName("additionalData") private val additionalData: Map<String, Any>?
)
