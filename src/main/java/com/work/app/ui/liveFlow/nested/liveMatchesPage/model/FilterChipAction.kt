package com.work.app.ui.liveFlow.nested.liveMatchesPage.model

/**
 * The filter chips of this screen, handed back by the chip item on a click.
 */
enum class FilterChipAction {
    VIDEO_FILTER,
    STATISTICS_FILTER,
}
