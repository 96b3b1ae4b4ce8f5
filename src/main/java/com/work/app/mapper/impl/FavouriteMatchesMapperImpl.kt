/*
 * Builds the FavouriteMatches states. Loading and error states carry the current wall-clock time,
 * success joins matches with a subscription map, and replaceEntry swaps list entries by matchId.
 * The methods share no state and can be called in any order.
 */
package com.work.app.mapper.impl

import com.work.api.model.MatchWithStakes
import com.work.api.model.UserTrimmingInfo
import com.work.app.model.FavouriteMatches
import com.work.app.model.FavouriteType
import com.work.app.model.applyTrimmingInfo
import com.work.app.model.toSuccess

class FavouriteMatchesMapperImpl {

    /**
     * Returns a new list in the original order, and the input list is not changed. Every entry
     * whose matchId equals newEntry's is replaced, so duplicates all become newEntry. If no entry
     * matches, newEntry is not appended.
     */
    fun replaceEntry(
        entries: List<FavouriteMatches.Entry>,
        newEntry: FavouriteMatches.Entry
    ): ArrayList<FavouriteMatches.Entry> {
        val res = arrayListOf<FavouriteMatches.Entry>()
        for (entry in entries) {
            if (entry.matchId == newEntry.matchId) {
                res.add(newEntry)
            } else {
                res.add(entry)
            }
        }
        return res
    }

    fun createLoading(): FavouriteMatches.Loading {
        return FavouriteMatches.Loading(
            timestamp = System.currentTimeMillis()
        )
    }

    fun createError(throwable: Throwable): FavouriteMatches.Error {
        return FavouriteMatches.Error(throwable, System.currentTimeMillis())
    }

    fun createSuccess(
        matches: List<MatchWithStakes>,
        info: UserTrimmingInfo?,
        subscriptions: Map<Long, FavouriteType>,
    ): FavouriteMatches.Success {
        val entries = matches.map {
            // A match missing from the subscription map falls back to FAVOURITE. For example, with
            // subscriptions {7 to X}, match 9 gets FAVOURITE.
            val type = subscriptions[it.match.id] ?: FavouriteType.FAVOURITE
            FavouriteMatches.Entry(
                type,
                it.applyTrimmingInfo(info),
                FavouriteMatches.State.REAL
            )
        }
        return entries.toSuccess()
    }
}
