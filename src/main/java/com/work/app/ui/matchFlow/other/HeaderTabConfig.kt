/*
 * Closed set of header tabs. Only Video carries data, the ids and names needed to show the match
 * video.
 */
package com.work.app.ui.matchFlow.other

import com.work.app.model.MatchVideoIdCheck

sealed interface HeaderTabConfig {
    data object Info: HeaderTabConfig
    data object Timeline: HeaderTabConfig
    data class Video(
        val videoIdCheck: MatchVideoIdCheck,
        val sportName: String,
        val matchName: String,
        val matchId: Long,
        val sportId: Int
    ): HeaderTabConfig
}
