package com.work.app.model

import com.work.app.ui.champMatchesFlow.model.ChampMatchesConstants
import com.work.app.ui.favouritesFlow.model.FavouritesConstants
import com.work.app.ui.liveFlow.model.LiveConstants
import com.work.app.ui.matchesFlow.model.MatchesConstants
import com.work.app.ui.searchMatchesFlow.model.SearchMatchesConstants

/**
 * The matches list a match card was built for; screen is that list's analytics screen.
 */
enum class MatchesFrom(val screen: Screen) {
    MATCHES_SCREEN(MatchesConstants.matchesScreen),
    LIVE_SCREEN(LiveConstants.liveMatchesScreen),
    CHAMP_MATCHES_SCREEN(ChampMatchesConstants.champMatchesScreen),
    FAVOURITES_SCREEN(FavouritesConstants.favouritesScreen),
    SEARCH_SCREEN(SearchMatchesConstants.searchMatchesScreen),
}
