package com.work.app.ui.favouritesFlow.nested.favouritesPage.model

/**
 * The filter chips of this screen, handed back by the chip item on a click.
 */
enum class FilterChipAction {
    TIME_FILTER,
    LIVE_FILTER,
    VIDEO_FILTER,
    STATISTICS_FILTER,
    UNCOMPLETED_FILTER,
}
