/*
 * A no-op FavouritesContract that returns ResultNothing for every match and interaction type, for
 * places where no favourite handling is wanted.
 */
package com.work.app.ui.common.contract.defaults

import com.work.api.model.Match
import com.work.app.model.InteractionType
import com.work.app.ui.common.contract.FavouritesContract
import com.work.app.ui.common.other.FavoriteEventResult

object DefaultFavouritesContract : FavouritesContract {
    override fun handleFavourite(
        match: Match,
        interactionType: InteractionType
    ): FavoriteEventResult {
        return FavoriteEventResult.ResultNothing
    }
}
