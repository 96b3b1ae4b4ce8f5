/*
 * A single hook that turns a favourite interaction on a match into a FavoriteEventResult.
 */
package com.work.app.ui.common.contract

import com.work.api.model.Match
import com.work.app.model.InteractionType
import com.work.app.ui.common.other.FavoriteEventResult

interface FavouritesContract {
    fun handleFavourite(
        match: Match,
        interactionType: InteractionType
    ): FavoriteEventResult
}
