/*
 * Toggles a match's favourite status for one screen and reports the outcome as a
 * FavoriteEventResult. The user and favourite entries are read from their repositories on every
 * call, so nothing is cached here. With no logged-in user, login navigation is requested; a match
 * with no entry is added; a match whose entry is REAL is removed.
 */
package com.work.app.ui.common.viewModel

import com.work.api.model.Match
import com.work.app.model.FavouriteMatches
import com.work.app.model.FavouriteMatchesAction
import com.work.app.model.FavouriteType
import com.work.app.model.InteractionType
import com.work.app.model.Screen
import com.work.app.model.forMatch
import com.work.app.model.navCmd.LoginNavCmd
import com.work.app.repository.FavouriteMatchesRepository
import com.work.app.repository.UserRepository
import com.work.app.ui.common.contract.FavouritesContract
import com.work.app.ui.common.other.FavoriteEventResult
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel

class FavouriteViewModelCompose(
    private val screen: Screen,
    private val userRepository: UserRepository,
    private val favouriteMatchesRepository: FavouriteMatchesRepository
) : BaseComposeViewModel(), FavouritesContract {

    override fun handleFavourite(match: Match, interactionType: InteractionType): FavoriteEventResult {
        // The return inside run leaves handleFavourite itself, so with no login the repositories
        // are not touched and the caller only vibrates.
        val login = userRepository.getUser()?.info?.login
            ?: this@FavouriteViewModelCompose.run {
                navigate(navCmd = LoginNavCmd())
                return FavoriteEventResult.ResultJustVibrate
            }
        // A null entry list and a match with no entry both give null, so both count as not yet
        // favourited.
        val entry = favouriteMatchesRepository.getFavouriteEntries()
            ?.forMatch(match)
        return when {
            entry == null -> {
                favouriteMatchesRepository.addFavourite(
                    action = FavouriteMatchesAction.Add(
                        type = FavouriteType.FAVOURITE,
                        login = login,
                        match = match,
                        screen = screen,
                        false,
                        0L,
                        interactionType = interactionType
                    )
                )
                FavoriteEventResult.ResultAdded
            }
            // Only REAL entries are removed, and the delete uses the entry's own type rather than
            // FAVOURITE; any other state only vibrates.
            entry.state == FavouriteMatches.State.REAL -> {
                favouriteMatchesRepository.removeFavourite(
                    action = FavouriteMatchesAction.Delete(
                        type = entry.type,
                        login = login,
                        match = match,
                        screen = screen,
                        false,
                        0L,
                        interactionType = interactionType
                    )
                )
                FavoriteEventResult.ResultDeleted
            }
            else -> FavoriteEventResult.ResultJustVibrate
        }
    }
}
