/*
 * Filter state with video, time and statistics switches, turned into a list of filter events, one
 * for each active setting.
 */
package com.work.app.model

import java.io.Serializable

data class ChampMatchesFilter1(
    val withVideo: Boolean,
    val withTimeFilter: TimeFilter,
    val withStatistics: Boolean,
) : TimeFilterModel, Serializable {
    /**
     * Exposes the chosen time filter through the TimeFilterModel interface.
     */
    override val timeFilter = withTimeFilter

    override fun toAllEnabledModels(): List<FilterEventModel> {
        val result = mutableListOf<FilterEventModel>()
        if (withVideo) {
            result.add(FilterEventModel.Video(true))
        }
        // ALL counts as no time filter, so only a narrower choice adds an event.
        if (withTimeFilter != TimeFilter.ALL) {
            result.add(FilterEventModel.TimeEnabled(withTimeFilter))
        }
        if (withStatistics) {
            result.add(FilterEventModel.Statistics(true))
        }
        return result
    }
}
