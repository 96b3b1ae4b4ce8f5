/*
 * Declares a single callback for toggling a match's favourite status.
 */
package com.work.app.ui.mainMatchesFlow.event

import com.work.api.model.Match

interface FavouritesEvents {

    fun onFavouriteToggle(match: Match)
}
