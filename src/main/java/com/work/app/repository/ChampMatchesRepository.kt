/*
 * Publishes championship matches as observable Resource2 state, with a time filter setter, a
 * refresh trigger and a synchronous check for matches.
 */
package com.work.app.repository

import com.work.api.model.ChampionshipMatches
import com.work.app.model.Resource2
import com.work.app.model.TimeFilter
import kotlinx.coroutines.flow.StateFlow

interface ChampMatchesRepository {
    val matches: StateFlow<Resource2<List<ChampionshipMatches>>>

    fun hasMatches(): Boolean
    fun refreshMatches()
    fun setTimeFilter(timeFilter: TimeFilter)
}
