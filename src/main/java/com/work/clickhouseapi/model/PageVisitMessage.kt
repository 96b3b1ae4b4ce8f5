/*
 * Serializable page-visit event that uses the same key names as the deposit message for user,
 * device, time and country.
 */
package com.work.clickhouseapi.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PageVisitMessage(
    @SerialName("userId")
    val login: String,
    @SerialName("deviceId")
    val deviceId: String?,
    @SerialName("pageType")
    val pageType: String,
    @SerialName("timestamp")
    val timestampMs: Long,
    @SerialName("geo")
    val countryCode: String,
    @SerialName("deviceAdditionalProps")
    val deviceAdditionalProps: DeviceAdditionalProps?
)
