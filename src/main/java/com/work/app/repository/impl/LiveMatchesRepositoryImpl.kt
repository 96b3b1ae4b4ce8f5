/*
 * Polls the live-matches API for the id held in matchId every 8 seconds on the IO dispatcher and
 * stores each result in a mutable state flow. That state is combined with the user's trimming
 * info: Success data is trimmed and passed to the matches handler before it reaches liveMatches,
 * while Loading and Error pass through unchanged. Calling startLiveMatches cancels any running
 * polling job before it launches a new one. Calling refreshLiveMatches first resets the state to
 * Loading.
 */
package com.work.app.repository.impl

import com.work.api.model.MatchesWithLinked
import com.work.app.model.Resource2
import com.work.app.model.applyTrimmingInfo
import com.work.app.model.logger
import com.work.app.network.ApiScope
import com.work.app.other.MatchesHandler
import com.work.app.repository.LiveMatchesRepository
import com.work.app.repository.UserRepository
import com.work.app.util.isCancellation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LiveMatchesRepositoryImpl(
    private val matchId: Int,
    private val apiScope: ApiScope,
    private val matchesHandler: MatchesHandler,
    userRepository: UserRepository
) : LiveMatchesRepository, CoroutineScope {
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    private var job: Job? = null

    private val matchesState = MutableStateFlow<Resource2<MatchesWithLinked>>(Resource2.Loading())
    /**
     * Combine reruns whenever either flow emits, so a trimming change re-filters the last data and
     * calls onMatchesReceived again without a new fetch. Eagerly sharing starts collecting as soon
     * as the object is built.
     */
    private val matchesFlow =
        userRepository.trimmingInfoFlow.combine(matchesState) { trimmingInfo, matches ->
            when (matches) {
                is Resource2.Error, is Resource2.Loading -> matches
                is Resource2.Success -> {
                    val filteredRes = matches.data.applyTrimmingInfo(trimmingInfo)
                    matchesHandler.onMatchesReceived(filteredRes.matches)
                    Resource2.Success(filteredRes)
                }
            }
        }.stateIn(this, SharingStarted.Eagerly, Resource2.Loading())

    override fun startLiveMatches() {
        job?.cancel()
        job = null

        // Ordinary request failures come back from fetchMatches as Error values rather than
        // exceptions, so an error is published and polling carries on.
        job = launch {
            runCatching {
                while (true) {
                    val matchesResource = fetchMatches()
                    matchesState.update { matchesResource }
                    delay(8_000)
                }
            }.onFailure {
                logger.error(it, "Live updating")
            }
        }
    }

    override fun stopLiveMatches() {
        job?.cancel()
        job = null
    }

    override fun refreshLiveMatches() {
        // Observers see Loading at once, before the restarted job's first fetch finishes.
        matchesState.update { Resource2.Loading() }
        startLiveMatches()
    }

    override val liveMatches: StateFlow<Resource2<MatchesWithLinked>>
        get() = matchesFlow

    private suspend fun fetchMatches(): Resource2<MatchesWithLinked> {
        return try {
            // The request takes at least minExecutionTime, whether it succeeds or fails
            val minExecutionTime = 50L
            val startTime = System.currentTimeMillis()
            val matches = try {
                val result = apiScope.baseProvider.getApi().matchApi.getLiveMatchesBySport(matchId)
                // For example, if the call returns after 20 ms, the code waits the remaining 30 ms
                // before returning the result.
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed < minExecutionTime) {
                    val remaining = minExecutionTime - elapsed
                    logger.debug("delay " + remaining + "ms, then return", "minExecutionTime")
                    delay(remaining)
                }
                result
            } catch (throwable: Throwable) {
                // Cancellation is rethrown at once, without the padding delay.
                if (throwable.isCancellation()) throw throwable
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed < minExecutionTime) {
                    val remaining = minExecutionTime - elapsed
                    logger.debug("delay " + remaining + "ms, then throw", "minExecutionTime")
                    delay(remaining)
                }
                throw throwable
            }
            Resource2.Success(matches)
        } catch (throwable: Throwable) {
            // When isCancellation matches, the current state is returned unchanged, so a cancelled
            // request never publishes an Error.
            if (throwable.isCancellation()) {
                matchesState.value
            } else Resource2.Error(throwable = throwable)
        }
    }
}
