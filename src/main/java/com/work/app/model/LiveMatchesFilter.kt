/*
 * Live-matches filter that turns its two flags into enabled filter models.
 */
package com.work.app.model

import java.io.Serializable

data class LiveMatchesFilter(
    val withVideo: Boolean,
    val withStatistics: Boolean
) : FilterModel, Serializable {

    /**
     * Both flags false gives an empty list; video comes before statistics.
     */
    override fun toAllEnabledModels(): List<FilterEventModel> = buildList {
        if (withVideo) add(FilterEventModel.Video(true))
        if (withStatistics) add(FilterEventModel.Statistics(true))
    }
}
