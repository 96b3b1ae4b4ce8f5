/*
 * Groups grid and betRadar theme URL maps with an availability condition; the default has no URLs
 * and takes its condition from AvailabilityCondition.default.
 */
package com.work.app.remote.model

import com.work.app.model.AvailabilityCondition
import java.io.Serializable

data class StatisticsSettings(
    val grid: ThemeUrls,
    val betRadar: ThemeUrls,
    val conditions: AvailabilityCondition
) : Serializable {
    companion object {
        val default =
            StatisticsSettings(
                ThemeUrls(null, null),
                ThemeUrls(null, null),
                // Default conditions with only the fifth property set to false
                with(AvailabilityCondition.default) {
                    // Arguments are positional, so this depends on the constructor order of
                    // AvailabilityCondition.
                    copy(component1(), component2(), component3(), component4(), false)
                }
            )
    }
    /**
     * Either map may be null, as in default.
     */
    data class ThemeUrls(
        val dark: Map<String, String>?,
        val light: Map<String, String>?
    )
}
