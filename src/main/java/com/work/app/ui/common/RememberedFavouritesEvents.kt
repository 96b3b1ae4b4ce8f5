/*
 * Adapts one lambda to FavouritesEvents, so a favourite toggle runs addOrDeleteFavourite and
 * returns its FavoriteEventResult unchanged.
 */
package com.work.app.ui.common

import com.work.api.model.Match
import com.work.app.ui.common.event.FavouritesEvents
import com.work.app.ui.common.other.FavoriteEventResult

class RememberedFavouritesEvents(
    val addOrDeleteFavourite: (Match) -> FavoriteEventResult,
) : FavouritesEvents {
    override fun onFavouriteToggled(match: Match): FavoriteEventResult {
        return addOrDeleteFavourite(match)
    }

}
