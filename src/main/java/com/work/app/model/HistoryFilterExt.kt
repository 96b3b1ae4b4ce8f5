/*
 * Maps each history filter to its deep-link value, name, string resource, screen and API filter
 * flags, and resolves deep-link values back to filters case-insensitively.
 */
package com.work.app.model

import com.olimp.app.R
import com.work.api.model.HistoryFilters
import java.util.Locale

/**
 * ALL, since it is declared first.
 */
val INITIAL_HISTORY_FILTER = HistoryFilter.entries.first()

val HistoryFilter.canClear: Boolean get() = when (this) {
    HistoryFilter.ALL -> true
    HistoryFilter.ONLY_WON, HistoryFilter.ONLY_LOST, HistoryFilter.ONLY_UNPLAYED -> false
}

val HistoryFilter.deepLinkParameter: String
    get() = when (this) {
        HistoryFilter.ALL -> "all"
        HistoryFilter.ONLY_WON -> "win"
        HistoryFilter.ONLY_LOST -> "lose"
        HistoryFilter.ONLY_UNPLAYED -> "pending"
    }

/**
 * Differs from deepLinkParameter for three filters, e.g. won versus win.
 */
val HistoryFilter.filterName: String
    get() = when (this) {
        HistoryFilter.ALL -> "all"
        HistoryFilter.ONLY_WON -> "won"
        HistoryFilter.ONLY_LOST -> "lost"
        HistoryFilter.ONLY_UNPLAYED -> "unplayed"
    }

/**
 * Matches after lowercasing with the root locale, so "WIN" gives ONLY_WON; a null or unknown value
 * gives null.
 */
fun historyFilterOfDeepLinkParameter(value: String?): HistoryFilter? {
    return HistoryFilter.entries.find { it.deepLinkParameter == value?.lowercase(Locale.ROOT) }
}

val HistoryFilter.nameResId: Int get() = when (this) {
    HistoryFilter.ALL -> R.string.all
    HistoryFilter.ONLY_WON -> R.string.history_won_title
    HistoryFilter.ONLY_LOST -> R.string.history_lost_title
    HistoryFilter.ONLY_UNPLAYED -> R.string.history_unplayed_title
}

val HistoryFilter.screen: Screen get() = when (this) {
    HistoryFilter.ALL -> Screen("history_all")
    HistoryFilter.ONLY_WON -> Screen("history_won")
    HistoryFilter.ONLY_LOST -> Screen("history_lost")
    HistoryFilter.ONLY_UNPLAYED -> Screen("history_unplayed")
}

val HistoryFilter.isEmptyStateWithNavToMainButton get() = this == HistoryFilter.ALL

/**
 * ALL sets all five flags, and every other filter sets exactly one: ONLY_UNPLAYED the second,
 * ONLY_WON the third, ONLY_LOST the fourth. The first and fifth flags are set only by ALL.
 */
fun HistoryFilter.toHistoryFilters(): HistoryFilters = when (this) {
    HistoryFilter.ALL -> HistoryFilters(true, true, true, true, true)
    HistoryFilter.ONLY_WON -> HistoryFilters(false, false, true, false, false)
    HistoryFilter.ONLY_LOST -> HistoryFilters(false, false, false, true, false)
    HistoryFilter.ONLY_UNPLAYED -> HistoryFilters(false, true, false, false, false)
}
