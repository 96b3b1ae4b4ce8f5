/*
 * Builds a StakeName whose first two fields both hold the display name and whose last two fields
 * carry ruName and the value unchanged.
 */
package com.work.api.mapper

import com.work.api.model.StakeName

object StakeNameMapper {
    fun buildStakeName(
        ruName: String,
        rareName: String,
        totalSuffix: String,
        totalOrHandicapValue: String,
    ): StakeName {
        // The value comes before the suffix: value "2.5" and suffix "M" give "(2.5) M", and trim
        // removes the leading space.
        val shortPostfix = StringBuilder().apply {
            if (totalOrHandicapValue.isNotBlank()) append(" ($totalOrHandicapValue)")
            if (totalSuffix.isNotBlank()) append(" $totalSuffix")
        }.trim()

        // With no postfix, rareName is used alone; otherwise "Goals" becomes "Goals (2.5) M".
        return when {
            shortPostfix.isBlank() -> StakeName(
                rareName,
                rareName,
                "",
                ruName,
                totalOrHandicapValue,
            )
            else -> "$rareName $shortPostfix".let { stakeName ->
                StakeName(
                    stakeName,
                    stakeName,
                    "",
                    ruName,
                    totalOrHandicapValue,
                )
            }
        }
    }
}
