/*
 * Decides a video's availability for a match: a mismatched id gives NOT, and otherwise the match
 * type and the video's isOnNow flag choose the state.
 */
package com.work.app.model

import com.work.api.model.MatchType
import com.work.videosapi.model.MatchVideoId

fun MatchVideoId.checkAvailability(
    check: MatchVideoIdCheck,
): MatchVideoAvailability {
    return if (check.matchId != id) {
        MatchVideoAvailability.NOT
    } else {
        when (
            check.matchType
        ) {
            MatchType.LINE -> {
                if (isOnNow) MatchVideoAvailability.IS_ON_NOW
                else MatchVideoAvailability.WILL_BE
            }

            MatchType.LIVE -> {
                when {
                    isOnNow -> MatchVideoAvailability.IS_ON_NOW
                    // A live match that is past its start time and has no live video is reported
                    // as NOT.
                    check.wasStarted() -> MatchVideoAvailability.NOT
                    else -> MatchVideoAvailability.WILL_BE
                }
            }

            MatchType.RESULTS -> MatchVideoAvailability.NOT
        }
    }
}
