/*
 * Carries a logo API URL, its availability condition and a per-request count limit.
 */
package com.work.app.remote.model

import com.work.app.model.AvailabilityCondition
import java.io.Serializable

data class TeamsLogoSettings(
    val apiUrl: String,
    val conditions: AvailabilityCondition,
    val maxCountByRequest: Int
) : Serializable
