/*
 * True only for LIVE; the when has no else, so any new constant stops compilation here.
 */
package com.work.api.model

fun MatchType.isLive(): Boolean {
    return when (this) {
        MatchType.LINE, MatchType.RESULTS -> false
        MatchType.LIVE -> true
    }
}
