/*
 * A list callback for toggling a match as favourite, whose returned FavoriteEventResult reports
 * the outcome.
 */
package com.work.app.ui.common.event

import com.work.api.model.Match
import com.work.app.ui.common.other.FavoriteEventResult
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

interface FavouritesEvents: FlexibleCallback {
    fun onFavouriteToggled(match: Match): FavoriteEventResult
}
