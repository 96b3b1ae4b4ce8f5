/*
 * Holds the main match list filter settings and exposes them through the sport and time filter
 * interfaces.
 */
package com.work.app.model

import com.work.api.model.Sport
import java.io.Serializable

data class MainMatchesFilter(
    val withLive: Boolean,
    val withSport: Sport?,
    val withVideo: Boolean,
    val withTimeFilter: TimeFilter
) : SportFilterModel, TimeFilterModel, Serializable {

    override val sport: Sport? = withSport

    override val timeFilter: TimeFilter = withTimeFilter

    /**
     * Adds entries in the order live, sport, video, time, skipping off flags, a null sport and
     * ALL; with live on, no sport, video off and ALL, the result is just Live(true).
     */
    override fun toAllEnabledModels(): List<FilterEventModel> {
        val list = ArrayList<FilterEventModel>()

        if (withLive) {
            list.add(FilterEventModel.Live(true))
        }

        withSport?.let {
            list.add(FilterEventModel.SportEnabled(it))
        }

        if (withVideo) {
            list.add(FilterEventModel.Video(true))
        }

        if (withTimeFilter != TimeFilter.ALL) {
            list.add(FilterEventModel.TimeEnabled(withTimeFilter))
        }

        return list
    }
}
