/*
 * Runs one refresh cycle for the current match. It records the match id, emits the incoming data
 * (or Loading when there is none), and stores match metadata on Success. It then waits an interval
 * chosen by match type plus any extra pause left in lastRefreshTime, loads fresh data by type, and
 * writes the outcome with a new LastUpdate into updateState.
 */
package com.work.app.repository.impl

import com.work.api.model.MatchType
import com.work.app.model.CurrentMatchData
import com.work.app.model.CurrentMatchMetaData
import com.work.app.model.LastUpdate
import com.work.app.repository.impl.MatchRepositoryImpl.LoadAttempt
import com.work.app.repository.impl.MatchRepositoryImpl.UpdateMatchData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class OriginalCurrentMatchDataFlow(private val repository: MatchRepositoryImpl) {
    suspend operator fun invoke(
        collector: FlowCollector<CurrentMatchData?>,
        data: UpdateMatchData
    ) {
        // The id is stored before anything is emitted.
        repository.matchIdState.value = data.matchId
        data.currentMatchData?.let {
            when (it) {
                is CurrentMatchData.Error,
                is CurrentMatchData.Loading -> {
                }
                is CurrentMatchData.Success -> {
                    repository.metaDataState.value = CurrentMatchMetaData(
                        match = it.match,
                        matchTabs = it.matchTabs
                    )
                }
            }
            collector.emit(it)
        } ?: collector.emit(CurrentMatchData.Loading(data.matchId))
        // Read after the Success branch above, so fresh metadata is used when present; otherwise
        // the previous cycle's metadata applies.
        val match = repository.metaDataState.value.match
        val preferableMatch = match?.preferableMatch
        // Refresh interval depends on the kind of match being watched
        val delayFromPreviousRequest = data.lastUpdate?.calculateDelay(
            if (preferableMatch == null) {
                0L
            } else {
                when (preferableMatch.type) {
                    // Example: a LINE match starting 120000 ms from now gives 120000 < 300000, so
                    // it polls every 8000 ms; one starting later polls every 60000 ms.
                    MatchType.LINE -> if (preferableMatch.date - System.currentTimeMillis() < 300000L) {
                        8000L
                    } else {
                        60000L
                    }
                    MatchType.LIVE -> 8000L
                    MatchType.RESULTS -> 300000L
                }
            }
        ) ?: 0L
        // The extra pause is consumed here and reset to 0 below, so it applies to one cycle only.
        delay(delayFromPreviousRequest + repository.lastRefreshTime)
        repository.firstCall.tryDelay()
        repository.lastRefreshTime = 0
        // Without known metadata the match type cannot be chosen, so the unknown-type loader is
        // used.
        val attempt: LoadAttempt = if (match != null) {
            when (match.preferableMatch.type) {
                MatchType.LINE -> repository.loadWhenMatchTypeLine(
                    match,
                    data.matchId,
                    match.preferableMatch.sport.id
                )
                MatchType.LIVE -> repository.loadWhenMatchTypeLive(
                    match,
                    data.matchId,
                    match.preferableMatch.sport.id
                )
                MatchType.RESULTS -> repository.loadWhenMatchTypeResults(
                    match,
                    data.matchId
                )
            }
        } else when (val unknownAttempt = repository.loadWhenMatchTypeUnknown(data.matchId)) {
            is LoadAttempt.Cancelled -> unknownAttempt
            is LoadAttempt.Data -> when (unknownAttempt.value) {
                is CurrentMatchData.Error -> {
                    // An error from the unknown-type load makes the next cycle wait an additional
                    // 20000 ms.
                    repository.lastRefreshTime = 20000
                    unknownAttempt
                }
                is CurrentMatchData.Loading,
                is CurrentMatchData.Success -> unknownAttempt
            }
        }
        // A cancelled load leaves updateState unchanged.
        when (attempt) {
            is LoadAttempt.Cancelled -> {
            }
            is LoadAttempt.Data -> {
                repository.updateState.value = UpdateMatchData(
                    matchId = data.matchId,
                    lastUpdate = LastUpdate.createNow(),
                    currentMatchData = attempt.value
                )
            }
        }
    }
}
