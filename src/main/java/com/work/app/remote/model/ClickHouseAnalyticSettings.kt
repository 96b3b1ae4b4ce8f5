/*
 * Holds the endpoint, domain, platform and timeout in milliseconds, plus the gates that decide
 * whether this analytic is active.
 */
package com.work.app.remote.model

import com.work.app.model.ACCheckParams
import com.work.app.model.AvailabilityCondition

data class ClickHouseAnalyticSettings(
    val apiUrl: String,
    val domain: String,
    val platform: String,
    val isEnabled: Boolean,
    val conditions: AvailabilityCondition,
    val apiTimeoutMs: Long
) {
    /**
     * Both gates must pass, and when isEnabled is false the conditions are never checked.
     */
    fun isAvailable(params: ACCheckParams): Boolean {
        return isEnabled && conditions.check(params)
    }
}
