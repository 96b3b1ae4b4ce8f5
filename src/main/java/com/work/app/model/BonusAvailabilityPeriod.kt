/*
 * Kotlinx- and Java-serializable sealed choice between a time-limited bonus window carrying a
 * Period and an unlimited singleton.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
sealed class BonusAvailabilityPeriod : java.io.Serializable {
    @Serializable
    data class Limited(val period: Period) : BonusAvailabilityPeriod(), java.io.Serializable

    @Serializable
    data object Unlimited : BonusAvailabilityPeriod(), java.io.Serializable
}
