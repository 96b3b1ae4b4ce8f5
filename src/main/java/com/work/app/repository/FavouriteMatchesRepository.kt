/*
 * Holds favourite matches as observable state and registers observers alongside it. Favourites are
 * loaded, synced against a list of matches, and added or removed through typed
 * FavouriteMatchesAction values.
 */
package com.work.app.repository

import com.work.api.model.Match
import com.work.app.model.FavouriteMatches
import com.work.app.model.FavouriteMatchesAction
import com.work.app.model.FavouriteType
import com.work.app.model.FavouritesObserver
import kotlinx.coroutines.flow.StateFlow

interface FavouriteMatchesRepository {
    val favouritesFlow: StateFlow<FavouriteMatches>
    /**
     * The result may be null, so callers must handle a missing list.
     */
    fun getFavouriteEntries(): List<FavouriteMatches.Entry>?

    fun hasFavourites(): Boolean
    fun refreshFavourites()
    fun addObserver(o: FavouritesObserver)
    fun removeObserver(o: FavouritesObserver)

    suspend fun loadFavourites(): Any?
    suspend fun syncFavourites(matches: List<Match>): Any?
    fun addFavourite(action: FavouriteMatchesAction.Add)
    fun removeFavourite(action: FavouriteMatchesAction.Delete)

    /**
     * Describes a change to a match's favourite status; Delete and Update also carry the
     * FavouriteType involved.
     */
    sealed class Action {
        data class Nothing(val matchId: Long) : Action()
        data class Add(val matchId: Long) : Action()
        data class Delete(val type: FavouriteType, val matchId: Long) : Action()
        data class Update(val fromType: FavouriteType, val matchId: Long) : Action()
    }
}
