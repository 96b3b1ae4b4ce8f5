/*
 * Reports a filter reset, sending the screen, the reset type and, when any exist, details of the
 * enabled filter models.
 */
package com.work.app.report.event

import com.work.app.model.FilterEventModel
import com.work.app.model.FilterResetType
import com.work.app.model.Screen
import com.work.app.model.toAnalyticsValue

import java.io.Serializable

data class ClickResetFiltersEvent(
    val type: FilterResetType,
    val screen: Screen,
    val allEnabledModels: List<FilterEventModel>,
) : BaseEvent() {
    override val name: String = "click_reset_filters"

    override val eventParameters: Map<String, Serializable>
        get() = mutableMapOf<String, Serializable>().apply {
            put("screen", screen.analyticsValue)
            put("type", type.analyticsValue)
            // The details key is added only for a non-empty result, so an empty model list leaves
            // just the screen and type entries.
            allEnabledModels.toAnalyticsValue(null)
                .takeIf { it.isNotEmpty() }
                ?.let { put("enabled_details", it) }
        }
}
