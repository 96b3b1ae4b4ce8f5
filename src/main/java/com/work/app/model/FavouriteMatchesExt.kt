/*
 * Helpers over a list of favourite entries that find the entry for a match by id, list the match
 * data not being deleted, and wrap the list as a Success stamped with the current time.
 */
package com.work.app.model

import com.work.api.model.Match
import com.work.api.model.MatchWithStakes

fun List<FavouriteMatches.Entry>.forMatch(match: Match): FavouriteMatches.Entry? {
    // Returns the first entry with a matching id, or null if there is none.
    return find { entry -> entry.matchId == match.id }
}

val List<FavouriteMatches.Entry>.allAvailableMatches: List<MatchWithStakes>
    get() = mapNotNull { entry ->
        when (entry.state) {
            FavouriteMatches.State.REAL, FavouriteMatches.State.ADDING, FavouriteMatches.State.UPDATING -> entry.data
            // For states REAL, DELETING, ADDING this yields two matches.
            FavouriteMatches.State.DELETING -> null
        }
    }

fun List<FavouriteMatches.Entry>.toSuccess(): FavouriteMatches.Success {
    return FavouriteMatches.Success(this, System.currentTimeMillis())
}
