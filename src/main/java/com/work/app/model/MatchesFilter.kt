/*
 * A boolean match filter that expands into one enabled filter model for each flag that is set.
 */
package com.work.app.model

data class MatchesFilter(
    val withLive: Boolean,
    val withVideo: Boolean,
    val withStatistics: Boolean,
) : FilterModel, java.io.Serializable {
    override fun toAllEnabledModels(): List<FilterEventModel> {
        // The order is fixed as Live, Video, Statistics, and all flags false gives an empty list.
        return buildList {
            if (withLive) add(FilterEventModel.Live(true))
            if (withVideo) add(FilterEventModel.Video(true))
            if (withStatistics) add(FilterEventModel.Statistics(true))
        }
    }
}
