package com.work.app.ui.champMatchesFlow.model

/**
 * The filter chips of this screen, handed back by the chip item on a click.
 */
enum class FilterChipAction {
    LIVE_FILTER,
    TIME_DIALOG,
    TOGGLE_VIDEO,
    TOGGLE_STATISTICS,
}
