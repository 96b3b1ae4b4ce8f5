/*
 * Holds an availability condition, a whitelist mode of ADD or REQUESTED, and a condition for
 * automatic whitelisting.
 */
package com.work.app.remote.model

import com.work.app.model.AvailabilityCondition

data class CheckPhoneSettings(
    val isAvailableConditions: AvailabilityCondition,
    val whitelistMode: WhitelistMode,
    val autoWhitelistConditions: AvailabilityCondition
) {
    enum class WhitelistMode {
        ADD,
        REQUESTED
    }
}
