/*
 * Holds the home screen's gates: two AvailabilityCondition fields checked against the caller's
 * params, plus a plain boolean for base API top matches.
 */
package com.work.app.remote.model

import com.work.app.model.ACCheckParams
import com.work.app.model.AvailabilityCondition

data class HomeSettings(
    val conditions: AvailabilityCondition,
    val adminTopMatchesConditions: AvailabilityCondition,
    val isBaseApiTopMatchesEnabled: Boolean,
) {

    /**
     * Uses its own condition, so admin top matches can be on or off independently of the home
     * screen check.
     */
    fun isAdminTopMatchesAvailable(params: ACCheckParams) = adminTopMatchesConditions.check(params)

    fun isAvailable(params: ACCheckParams) = conditions.check(params)

}
