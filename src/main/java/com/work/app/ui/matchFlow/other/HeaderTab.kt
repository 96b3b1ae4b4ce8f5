package com.work.app.ui.matchFlow.other

/**
 * The tab shown in the match screen's header: match info, video broadcast, timeline or match
 * scores.
 */
enum class HeaderTab {
    INFO,
    VIDEO,
    TIMELINE,
    MATCH_SCORES,
}
