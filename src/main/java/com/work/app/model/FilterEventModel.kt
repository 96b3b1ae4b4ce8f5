/*
 * Describes filter changes as events, each with a sort order and an analytics label;
 * FilterEventModelExt filters, deduplicates, sorts and joins lists of them into one string, and
 * FilterModel implementations produce such lists.
 */
package com.work.app.model

import com.work.api.model.Sport

sealed class FilterEventModel {
    /**
     * Sort key for the joined string: lower comes first, e.g. date (11) before video (20) before
     * live (30).
     */
    abstract val order: Int
    abstract val analyticsValue: String

    data class Live(val enabled: Boolean) : FilterEventModel() {
        override val order: Int = 30
        override val analyticsValue: String = "live"
    }

    data class Video(val enabled: Boolean) : FilterEventModel() {
        override val order: Int = 20
        override val analyticsValue: String = "video"
    }

    data class TimeEnabled(val timeFilter: TimeFilter) : FilterEventModel() {
        override val order: Int = 11
        override val analyticsValue: String = "date"
    }

    /**
     * Shares the "date" label with TimeEnabled, but toAnalyticsValue drops it before
     * deduplication, so it never contributes text.
     */
    data class TimeDisabled(val fromPopup: Boolean, val timeFilter: TimeFilter) : FilterEventModel() {
        override val order: Int = 12
        override val analyticsValue: String = "date"
    }

    data class SportEnabled(val sport: Sport) : FilterEventModel() {
        override val order: Int = 41
        override val analyticsValue: String = "sport"
    }

    data class SportDisabled(val sport: Sport, val fromPopup: Boolean) : FilterEventModel() {
        override val order: Int = 42
        override val analyticsValue: String = "sport"
    }

    data class History(val enabled: Boolean, val name: String) : FilterEventModel() {
        override val order: Int = 25
        /**
         * The label comes from name, so a name equal to another label collides with it in
         * deduplication and in the exclude check.
         */
        override val analyticsValue: String = name
    }

    data class Statistics(val enabled: Boolean) : FilterEventModel() {
        override val order: Int = 50
        override val analyticsValue: String = "statistics"
    }

    data class Uncompleted(val enabled: Boolean) : FilterEventModel() {
        override val order: Int = 60
        override val analyticsValue: String = "unfinished"
    }
}
