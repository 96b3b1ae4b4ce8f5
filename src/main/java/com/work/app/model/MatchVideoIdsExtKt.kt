/*
 * Looks up a match's video in a map keyed by match id and turns it into an availability state or a
 * yes/no flag.
 */
package com.work.app.model

import com.work.api.model.Match
import com.work.videosapi.model.MatchVideoId

fun Map<Long, MatchVideoId>.checkAvailability(
    check: MatchVideoIdCheck,
): MatchVideoAvailability {
    return this[check.matchId]
        ?.checkAvailability(check)
        ?: MatchVideoAvailability.NOT
}

/**
 * True for WILL_BE or IS_ON_NOW; false when the id is absent or the state is NOT.
 */
fun Map<Long, MatchVideoId>.hasVideo(match: Match): Boolean {
    val check = match.toMatchVideoIdCheck()
    return this[check.matchId]?.let { video ->
        when (video.checkAvailability(check)) {
            MatchVideoAvailability.NOT -> false
            MatchVideoAvailability.WILL_BE,
            MatchVideoAvailability.IS_ON_NOW,
            -> true
        }
    } ?: false
}
