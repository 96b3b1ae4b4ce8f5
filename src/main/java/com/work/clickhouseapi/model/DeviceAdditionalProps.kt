/*
 * Serializable device details nested in deposit and page-visit messages.
 */
package com.work.clickhouseapi.model

import kotlinx.serialization.Serializable

@Serializable
data class DeviceAdditionalProps(
    val osVersion: String,
    val deviceModel: String
)
