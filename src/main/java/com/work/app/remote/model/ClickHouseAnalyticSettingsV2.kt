/*
 * Holds the endpoint, origin, platform, provider id, millisecond timeout and conditions, with no
 * enabled flag or availability check of its own.
 */
package com.work.app.remote.model

import com.work.app.model.AvailabilityCondition

data class ClickHouseAnalyticSettingsV2(
    val apiUrl: String,
    val origin: String,
    val platform: String,
    val providerId: Int,
    val conditions: AvailabilityCondition,
    val apiTimeoutMs: Long
)
