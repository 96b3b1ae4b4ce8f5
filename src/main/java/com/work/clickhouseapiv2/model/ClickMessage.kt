/*
 * Gson payload for a user click: a clickType string, nullable ClickData and device props, and the
 * shared userId, timestamp and geo fields.
 */
package com.work.clickhouseapiv2.model

import com.google.gson.annotations.SerializedName

class ClickMessage(
    @SerializedName("userId") private val login: String,
    @SerializedName("deviceId") private val deviceId: String?,
    @SerializedName("timestamp") private val timestampMs: Long,
    @SerializedName("geo") private val countryCode: String,
    @SerializedName("clickType") private val clickType: String,
    @SerializedName("clickData") private val clickData: ClickData?,
    @SerializedName("deviceAdditionalProps") private val deviceAdditionalProps: DeviceAdditionalProps?
) {
    /**
     * The paymentId property is written under the paymentMethod key.
     */
    class ClickData(
        @SerializedName("paymentMethod") private val paymentId: String
    )
}
