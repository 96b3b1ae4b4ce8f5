/*
 * Builds the "click_filter" event for a filter toggled on a screen. Every event carries the screen
 * and the clicked model's analytics value. A branch on the concrete FilterEventModel subtype then
 * adds an on/off "type" and extras specific to that subtype, such as the time filter, a popup
 * origin, or a sport's id and name. Finally, the enabled filters, excluding the clicked one, are
 * summarised into "enabled" and, when the summary is not empty, "enabled_details".
 */
package com.work.app.report.event

import com.work.app.model.FilterEventModel
import com.work.app.model.asAnalyticsPair
import com.work.app.model.toAnalyticsValue
import com.work.app.model.Screen
import java.io.Serializable

data class ClickFilterEvent(
    val model: FilterEventModel,
    val screen: Screen,
    val allEnabledModels: List<FilterEventModel>,
) : BaseEvent() {

    override val name: String = "click_filter"

    /**
     * A new map is built on each read of eventParameters. Its value type is non-null, so optional
     * values are put only when present instead of being stored as null.
     */
    override val eventParameters: Map<String, Serializable> get() =
        buildMap {
            put(EVENT_SCREEN, screen.analyticsValue)
            put(EVENT_NAME, model.analyticsValue)

            // Live, Video, History, Statistics and Uncompleted map their enabled flag to "on" or
            // "off". The time and sport variants encode the state in the subtype itself.
            when (model) {
                is FilterEventModel.Live -> {
                    val type = when (model.enabled) {
                        true -> "on"
                        false -> "off"
                    }

                    put(EVENT_TYPE, type)
                }

                is FilterEventModel.Video -> {
                    val type = when (model.enabled) {
                        true -> "on"
                        false -> "off"
                    }

                    put(EVENT_TYPE, type)
                }

                is FilterEventModel.History -> {
                    val type = when (model.enabled) {
                        true -> "on"
                        false -> "off"
                    }

                    put(EVENT_TYPE, type)
                }

                is FilterEventModel.Statistics -> {
                    val type = if (model.enabled) "on" else "off"

                    put(EVENT_TYPE, type)
                }

                is FilterEventModel.Uncompleted -> {
                    val type = when (model.enabled) {
                        true -> "on"
                        false -> "off"
                    }

                    put(EVENT_TYPE, type)
                }

                is FilterEventModel.TimeEnabled -> {
                    // A time filter whose analyticsValue is null adds no "filter_time" key, so the
                    // event still has "type" but no time.
                    put(EVENT_TYPE, "on")
                    model.timeFilter.analyticsValue?.let { put(EVENT_FILTER_TIME, it) }
                }

                is FilterEventModel.TimeDisabled -> {
                    put(EVENT_TYPE, "off")
                    model.timeFilter.analyticsValue?.let { put(EVENT_FILTER_TIME, it) }

                    // Only the two disabled variants can record a popup origin. When fromPopup is
                    // false, the "from" key is absent rather than set to a default.
                    if (model.fromPopup) {
                        put(EVENT_FILTER_FROM, EVENT_FILTER_FROM_POPUP)
                    }
                }

                is FilterEventModel.SportEnabled -> {
                    // asAnalyticsPair returns the name first and the id second, and the
                    // destructuring order here depends on that.
                    val (name, id) = model.sport.asAnalyticsPair

                    put(EVENT_TYPE, "on")
                    put(EVENT_SPORT_ID, id)
                    put(EVENT_SPORT_NAME, name)
                }

                is FilterEventModel.SportDisabled -> {
                    val (name, id) = model.sport.asAnalyticsPair

                    put(EVENT_TYPE, "off")
                    put(EVENT_SPORT_ID, id)
                    put(EVENT_SPORT_NAME, name)

                    if (model.fromPopup) {
                        put(EVENT_FILTER_FROM, EVENT_FILTER_FROM_POPUP)
                    }
                }
            }

            // The clicked filter's analytics value is passed as exclude when building
            // the summary of enabled filters.
            val enabled = allEnabledModels.toAnalyticsValue(exclude = model.analyticsValue)

            // An empty summary sends "enabled" as false with no details key. Otherwise "enabled"
            // is true and "enabled_details" holds the summary string.
            if (enabled.isEmpty()) {
                put(EVENT_ENABLED, false)
            } else {
                put(EVENT_ENABLED, true)
                put(EVENT_ENABLED_DETAILS, enabled)
            }
        }

    /**
     * Here EVENT_NAME is the "name" parameter key, not the event name, and EVENT_TYPE carries the
     * on/off state.
     */
    private companion object {

        private const val EVENT_NAME = "name"
        private const val EVENT_TYPE = "type"
        private const val EVENT_SCREEN = "screen"
        private const val EVENT_FILTER_TIME = "filter_time"
        private const val EVENT_FILTER_FROM = "from"
        private const val EVENT_FILTER_FROM_POPUP = "popup"
        private const val EVENT_SPORT_ID = "sport_id"
        private const val EVENT_SPORT_NAME = "sport_name"
        private const val EVENT_ENABLED = "enabled"
        private const val EVENT_ENABLED_DETAILS = "enabled_details"
    }
}
