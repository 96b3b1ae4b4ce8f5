package com.work.app.ui.mainMatchesFlow.model

/**
 * The filter chips of the main matches screen. A click toggles LIVE and VIDEO or opens the TIME
 * and SPORT dialogs; only TIME and SPORT can be removed.
 */
enum class MainFilterChipAction {
    LIVE,
    TIME,
    SPORT,
    VIDEO,
}
