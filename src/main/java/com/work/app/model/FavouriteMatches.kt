/*
 * Models the favourite-matches result as a sealed state. Error and Loading carry only a timestamp
 * and report a count of zero. Success holds entries, and its count is the number of entries.
 */
package com.work.app.model

import com.work.api.model.MatchWithStakes

sealed class FavouriteMatches(val count: Int) {

    abstract val timestamp: Long

    enum class State {
        /**
         * allAvailableMatches in FavouriteMatchesExt keeps REAL, ADDING and UPDATING entries and
         * drops only DELETING ones.
         */
        REAL, ADDING, UPDATING, DELETING
    }

    data class Entry(
        val type: FavouriteType,
        val data: MatchWithStakes,
        val state: State
    ) {
        val matchId = data.match.id
    }

    data class Error(
        val throwable: Throwable,
        override val timestamp: Long
    ) : FavouriteMatches(0)

    data class Loading(
        override val timestamp: Long
    ) : FavouriteMatches(0)

    data class Success(
        val entries: List<Entry>,
        override val timestamp: Long
    ) : FavouriteMatches(entries.size)

}
