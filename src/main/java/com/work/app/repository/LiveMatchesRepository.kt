/*
 * Publishes live matches with their linked data as observable Resource2 state; updates are
 * started, stopped and refreshed by explicit calls.
 */
package com.work.app.repository

import com.work.api.model.MatchesWithLinked
import com.work.app.model.Resource2
import kotlinx.coroutines.flow.StateFlow

interface LiveMatchesRepository {
    val liveMatches: StateFlow<Resource2<MatchesWithLinked>>

    fun refreshLiveMatches()
    fun stopLiveMatches()
    fun startLiveMatches()
}
