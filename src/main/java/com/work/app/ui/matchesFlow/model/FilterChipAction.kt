package com.work.app.ui.matchesFlow.model

/**
 * The filter chips of this screen, handed back by the chip item on a click.
 */
enum class FilterChipAction {
    LIVE_FILTER,
    VIDEO_FILTER,
    STATISTICS_FILTER,
}
