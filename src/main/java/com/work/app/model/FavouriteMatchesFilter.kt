/*
 * Holds favourite-match filter switches and turns them into enabled filter models, in the order
 * live, video, time, statistics, uncompleted.
 */
package com.work.app.model

import java.io.Serializable

data class FavouriteMatchesFilter(
    val withLive: Boolean,
    val withVideo: Boolean,
    val withTimeFilter: TimeFilter,
    val withStatistics: Boolean,
    val withUncompleted: Boolean
) : TimeFilterModel, Serializable {

    override val timeFilter: TimeFilter = withTimeFilter

    override fun toAllEnabledModels(): List<FilterEventModel> {
        return buildList {
            if (withLive) add(FilterEventModel.Live(true))
            if (withVideo) add(FilterEventModel.Video(true))
            // TimeFilter.ALL counts as no time filter and adds nothing; any other value adds a
            // TimeEnabled model.
            if (withTimeFilter != TimeFilter.ALL) add(FilterEventModel.TimeEnabled(withTimeFilter))
            if (withStatistics) add(FilterEventModel.Statistics(true))
            if (withUncompleted) add(FilterEventModel.Uncompleted(true))
        }
    }

}
