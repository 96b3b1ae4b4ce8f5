/*
 * Filter state with live, video and statistics switches; toAllEnabledModels emits one event per
 * enabled switch in live, video, statistics order, and an empty list when all are off.
 */
package com.work.app.model

import java.io.Serializable

data class ChampMatchesFilter2(
    val withLive: Boolean,
    val withVideo: Boolean,
    val withStatistics: Boolean,
) : FilterModel, Serializable {
    override fun toAllEnabledModels(): List<FilterEventModel> {
        val result = mutableListOf<FilterEventModel>()
        if (withLive) {
            result.add(FilterEventModel.Live(true))
        }
        if (withVideo) {
            result.add(FilterEventModel.Video(true))
        }
        if (withStatistics) {
            result.add(FilterEventModel.Statistics(true))
        }
        return result
    }
}
