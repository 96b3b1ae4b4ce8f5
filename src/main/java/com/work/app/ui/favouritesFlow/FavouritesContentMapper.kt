/*
 * Declares how the favourites screen turns sports, favourite matches, chat state and top-bar
 * collapse into app bar and content UI states. It also picks a default sport.
 */
package com.work.app.ui.favouritesFlow

import com.work.api.model.Sport
import com.work.app.model.FavouriteMatches
import com.work.app.model.UIMatchCardType
import com.work.app.ui.favouritesFlow.model.AppBarUiState
import com.work.app.ui.favouritesFlow.model.ContentUiState

interface FavouritesContentMapper {
    /**
     * The return type is non-null, so an implementation must settle what an empty list yields.
     */
    fun selectDefaultSport(sports: List<Sport>): Sport

    fun mapEmptyAppBarState(
        isTopBarCollapsed: Boolean
    ): AppBarUiState

    /**
     * selectedSport may be null, and sports here are plain ids, not Sport objects.
     */
    fun mapAppBarState(
        isTopBarCollapsed: Boolean,
        selectedSport: Sport?,
        isChatMinimized: Boolean,
        favouriteMatches: FavouriteMatches,
        sports: List<Int>
    ): AppBarUiState

    fun mapContentState(
        isTopBarCollapsed: Boolean,
        cardType: UIMatchCardType
    ): ContentUiState

    fun mapFullContentState(
        isTopBarCollapsed: Boolean,
        isChatMinimized: Boolean,
        cardType: UIMatchCardType,
        favouriteMatches: FavouriteMatches,
        sportIds: List<Int>
    ): ContentUiState
}
