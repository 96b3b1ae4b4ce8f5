/*
 * Polls the list of matches with stakes for the ids in matchesIds, in a loop driven by
 * lastUpdateFlow. Each new value in that flow restarts a transformLatest run: it waits the
 * bundle's delay, may emit Loading, loads matches, then writes a fresh value back, which schedules
 * the next run. Successful results are trimmed with the user's trimming info and passed to
 * matchesHandler. Both public and internal flows are shared with stateIn, start as Loading and
 * stay active only while subscribed.
 */
package com.work.app.repository.impl

import com.work.api.model.MatchWithStakes
import com.work.app.model.LastUpdate
import com.work.app.model.LastUpdateWrapper
import com.work.app.model.MatchesIds
import com.work.app.model.MatchesRefreshBundle
import com.work.app.model.Resource2
import com.work.app.model.applyTrimmingInfo
import com.work.app.model.logger
import com.work.app.network.ApiScope
import com.work.app.other.MatchesHandler
import com.work.app.repository.UserRepository
import com.work.app.util.isCancellation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

@Suppress("OPT_IN_USAGE")
class MatchesRepositoryImpl(
    userRepository: UserRepository,
    private val apiScope: ApiScope,
    private val matchesIds: MatchesIds,
    private val matchesHandler: MatchesHandler
) : CoroutineScope {

    private val scopeContext = (Dispatchers.IO as CoroutineContext) + Dispatchers.IO

    override val coroutineContext: CoroutineContext
        get() = scopeContext

    internal val lastUpdateFlow = MutableStateFlow(LastUpdateWrapper.default)

    /**
     * Returns null when the load was cancelled, so the caller emits nothing. Any other failure
     * becomes Resource2.Error instead of propagating.
     */
    private suspend fun loadMatches(): Resource2<List<MatchWithStakes>>? {
        return try {
            // the request never completes faster than the minimum execution time
            val minExecutionTime = 250L
            val startTime = System.currentTimeMillis()
            try {
                val result = Resource2.Success(
                    apiScope.baseProvider.getApi().matchApi.getMatches(matchesIds.value, true)
                )
                val elapsed = System.currentTimeMillis() - startTime
                // Pads fast responses: a reply after 100 ms waits another 150 ms, so the call
                // takes about 250 ms in total.
                if (elapsed < minExecutionTime) {
                    val remaining = minExecutionTime - elapsed
                    logger.debug("delay ${remaining}ms, then return", "minExecutionTime")
                    delay(remaining)
                }
                result
            } catch (throwable: Throwable) {
                // Cancellation is rethrown at once, skipping the padding delay.
                if (throwable.isCancellation()) throw throwable
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed < minExecutionTime) {
                    val remaining = minExecutionTime - elapsed
                    logger.debug("delay ${remaining}ms, then throw", "minExecutionTime")
                    delay(remaining)
                }
                throw throwable
            }
        } catch (throwable: Throwable) {
            // Also catches the failure rethrown by the inner block, after its padding has already
            // run.
            if (throwable.isCancellation()) null
            else Resource2.Error(throwable = throwable)
        }
    }

    private val originMatchesFlow: StateFlow<Resource2<List<MatchWithStakes>>> = lastUpdateFlow.map {
        MatchesRefreshBundle(
            lastUpdate = it.lastUpdate,
            targetDelay = 8000L,
            emitLoading = it.emitLoading
        )
    }.transformLatest {
        // The wait is computed by MatchesRefreshBundle from lastUpdate and the 8000 ms target.
        delay(it.delay)

        // Loading is shown only when the triggering value asks for it. Values written by this loop
        // set emitLoading to false, so automatic refreshes keep the last data visible.
        if (it.emitLoading) {
            emit(Resource2.Loading())
        }

        loadMatches()?.let {
            emit(it)
        }

        // Writing back here feeds the upstream map again and starts the next polling cycle. A
        // failed or cancelled load still reaches this line.
        lastUpdateFlow.value = LastUpdateWrapper(
            lastUpdate = LastUpdate.createNow(),
            emitLoading = false
        )
    }.stateIn(
        this, SharingStarted.WhileSubscribed(), Resource2.Loading()
    )

    /**
     * Re-emits whenever either the trimming info or the loaded matches change.
     */
    val matchesFlow: StateFlow<Resource2<List<MatchWithStakes>>> = combine(
        userRepository.trimmingInfoFlow,
        originMatchesFlow
    ) { userTrimmingInfo, matchesResource ->
        when (matchesResource) {
            is Resource2.Error, is Resource2.Loading -> {
                matchesResource
            }
            is Resource2.Success -> {
                // With no trimming info, a success passes through unchanged and matchesHandler is
                // not called.
                userTrimmingInfo?.let { trimmingInfo ->
                    matchesResource.data.applyTrimmingInfo(trimmingInfo).let { trimmingMatches ->
                        matchesHandler.onMatchesReceived(trimmingMatches)
                        Resource2.Success(trimmingMatches)
                    }
                } ?: matchesResource
            }
        }
    }.stateIn(
        this, SharingStarted.WhileSubscribed(), Resource2.Loading()
    )
}
