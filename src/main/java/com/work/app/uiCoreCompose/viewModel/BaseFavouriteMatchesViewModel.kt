/*
 * Handles the favourite toggle for a match on a given screen, and keeps a favourites observer
 * registered with the repository only between onStart and onStop. A toggle first needs a logged-in
 * user; without one it sends a login command and asks only for a vibration. With a login, the
 * match's current entry decides the action: no entry adds it as FAVOURITE, a REAL entry is
 * deleted, and any other state is left untouched.
 */
package com.work.app.uiCoreCompose.viewModel

import com.work.api.model.Match
import com.work.app.model.FavouriteMatches
import com.work.app.model.FavouriteMatchesAction
import com.work.app.model.FavouriteType
import com.work.app.model.FavouritesObserver
import com.work.app.model.InteractionType
import com.work.app.model.Screen
import com.work.app.model.forMatch
import com.work.app.model.navCmd.LoginNavCmd
import com.work.app.repository.FavouriteMatchesRepository
import com.work.app.repository.UserRepository
import com.work.app.ui.common.other.FavoriteEventResult

abstract class BaseFavouriteMatchesViewModel(
    val screen: Screen,
    val favouritesObserver: FavouritesObserver?,
    val userRepository: UserRepository,
    val favouriteMatchesRepository: FavouriteMatchesRepository
) : BaseComposeViewModel() {

    /**
     * Final so subclasses cannot skip registration; a null observer turns both lifecycle methods
     * into no-ops, and each add here is undone by the remove in onStop.
     */
    final override fun onStart() {
        favouritesObserver ?: return
        favouriteMatchesRepository.addObserver(favouritesObserver)
    }

    final override fun onStop() {
        favouritesObserver ?: return
        favouriteMatchesRepository.removeObserver(favouritesObserver)
    }

    fun onFavouriteToggled(match: Match): FavoriteEventResult {
        val user = userRepository.getUser()
        val currentLogin = user?.info?.login
        // A user with no info or no login counts as logged out, the same as no user at all.
        if (currentLogin == null) {
            navigate(navCmd = LoginNavCmd())
            return FavoriteEventResult.ResultJustVibrate
        }
        val entries = favouriteMatchesRepository.getFavouriteEntries()
        val entry = entries?.forMatch(match)
        return if (entry == null) {
            val favouriteType = FavouriteType.FAVOURITE
            // No delay and CLICK mark this as a direct tap.
            val action = FavouriteMatchesAction.Add(favouriteType, currentLogin, match, screen, false, delayBefore = 0L, interactionType = InteractionType.CLICK)
            favouriteMatchesRepository.addFavourite(action)
            FavoriteEventResult.ResultAdded
        } else {
            val state = entry.state
            // Any non-REAL entry yields only a vibration, so no second add or delete is sent for
            // it.
            if (state != FavouriteMatches.State.REAL) {
                FavoriteEventResult.ResultJustVibrate
            } else {
                val type = entry.type
                // Deletes with the entry's stored type rather than FAVOURITE, so the removal
                // matches the entry's own type.
                val action = FavouriteMatchesAction.Delete(type, currentLogin, match, screen, false, delayBefore = 0L, interactionType = InteractionType.CLICK)
                favouriteMatchesRepository.removeFavourite(action)
                FavoriteEventResult.ResultDeleted
            }
        }
    }
}
