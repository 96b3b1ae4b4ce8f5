/*
 * Builds StatisticsSettings from the "StatisticsSettings" section: two widget URL pairs keyed by
 * theme, plus availability conditions built by AvailabilityConditionCreator. A URL pair falls back
 * to StatisticsSettings.default only when its whole key is missing or is not a map. If the map is
 * present, each theme takes toStringMap's result as is, possibly null, with no per-theme default.
 */
package com.work.app.remote.creators

import com.work.app.remote.ConfigWrapper
import com.work.app.remote.model.StatisticsSettings
import com.work.app.util.toNonNullHashMap
import com.work.app.util.toStringMap

internal object StatisticsSettingsCreator {

    fun createStatisticsSettings(wrapper: ConfigWrapper): StatisticsSettings {
        val statisticsSettings = wrapper.getSection("StatisticsSettings")
        val defaultStatisticsSettings = StatisticsSettings.default

        val grid = statisticsSettings["grid_widget_url"].toNonNullHashMap()
            ?.let {
                StatisticsSettings.ThemeUrls(
                    dark = it["dark"].toStringMap(),
                    light = it["light"].toStringMap()
                )
            }
            ?: defaultStatisticsSettings.grid

        val betRadar = statisticsSettings["bet_radar_widget_url"].toNonNullHashMap()
            ?.let {
                StatisticsSettings.ThemeUrls(
                    dark = it["dark"].toStringMap(),
                    light = it["light"].toStringMap()
                )
            }
            ?: defaultStatisticsSettings.betRadar

        // A missing or non-map conditions value is passed as null along with the default, leaving
        // the choice between them to AvailabilityConditionCreator.
        val conditionsData = statisticsSettings["conditions"].toNonNullHashMap()
        val conditions = AvailabilityConditionCreator.create(
            params = conditionsData,
            default = defaultStatisticsSettings.conditions
        )

        return StatisticsSettings(
            grid = grid,
            betRadar = betRadar,
            conditions = conditions
        )
    }
}
