package com.work.app.ui.common.event

import com.work.api.model.Match
import com.work.app.ui.common.other.FavoriteEventResult
import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback

/**
 * Returns FavoriteEventResult, so the caller can react to the outcome.
 */
interface FavouritesEvents: ValsaDexCallback {
    fun onFavouriteToggled(match: Match): FavoriteEventResult
}
