/*
 * Device details, OS version and model, nested as a nullable field in several message payloads.
 */
package com.work.clickhouseapiv2.model

import com.google.gson.annotations.SerializedName

class DeviceAdditionalProps(
    @SerializedName("osVersion") private val osVersion: String,
    @SerializedName("deviceModel") private val deviceModel: String
)
