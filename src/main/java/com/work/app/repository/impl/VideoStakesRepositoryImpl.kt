/*
 * Polls the match API for one match while loadingState is true and exposes the latest result as a
 * state flow. Each write to lastUpdateState re-enters combine, which picks a wait time from the
 * last known match type. flatMapLatest then waits, fetches and writes a new wrapper, which
 * schedules the next poll. Setting loadingState to false stops polling and emits
 * UnavailableException.
 */
package com.work.app.repository.impl

import com.work.api.model.MatchType
import com.work.api.model.MatchWithStakes
import com.work.app.model.Defaults
import com.work.app.model.LastUpdate
import com.work.app.model.LastUpdateWrapper
import com.work.app.model.MatchesRefreshBundle
import com.work.app.model.Resource
import com.work.app.model.applyTrimmingInfo
import com.work.app.network.ApiScope
import com.work.app.other.ACCheckParamsProvider
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.UserRepository
import com.work.app.repository.VideoStakesRepository
import com.work.app.util.isCancellation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class VideoStakesRepositoryImpl(
    private val matchId: Long,
    private val apiScope: ApiScope,
    private val userRepository: UserRepository,
    internal val remoteSettingsGetter: RemoteSettingsGetter,
    internal val acCheckParamsProvider: ACCheckParamsProvider
) : CoroutineScope {
    override val coroutineContext: CoroutineContext = Dispatchers.IO
    /**
     * Last fetched or synthesized match, shared between the delay choice in combine and the fetch
     * fallback.
     */
    private var matchWithStakes: MatchWithStakes? = null
    private val lastUpdateState = MutableStateFlow(LastUpdateWrapper.default)
    internal val loadingState = MutableStateFlow(false)

    val matchWithStakesFlow: Flow<Resource<MatchWithStakes>> = lastUpdateState.combine(loadingState) { lastUpdateWrapper, emitLoading ->
        when {
            emitLoading -> MatchesRefreshBundle(
                lastUpdateWrapper.lastUpdate,
                // Refresh delay in ms, depending on the match type
                when (matchWithStakes?.match?.type) {
                    // A type of null means nothing has been fetched yet, so the first poll uses
                    // the 8000 ms live wait.
                    MatchType.LIVE, null -> 8000L
                    MatchType.LINE -> 60000L
                    MatchType.RESULTS -> 300000L
                },
                lastUpdateWrapper.emitLoading
            )
            else -> {
                // Resets the wrapper so a later restart does not carry over the old fetch state.
                // StateFlow skips equal values, so rewriting the default does not loop.
                lastUpdateState.value = LastUpdateWrapper.default
                null
            }
        }
    }.flatMapLatest {
        // flatMapLatest cancels a pending delay or fetch when a new bundle arrives.
        flow {
            if (it == null) {
                emit(Resource.error(VideoStakesRepository.UnavailableException()))
            } else {
                delay(it.delay)
                if (it.emitLoading) emit(Resource.loading())
                try {
                    // Captured before the call so the fallback can reuse the previous match.
                    val prevValue = matchWithStakes
                    apiScope.baseProvider.getApi().matchApi.getMatches(listOf(matchId), false)
                        .applyTrimmingInfo(userRepository.trimmingInfo2).firstOrNull()
                        .let {
                            // Match no longer returned: keep the last known one, switched to results
                            val resMatch = it ?: MatchWithStakes(
                                prevValue?.match?.run {
                                    // Once a match is turned into RESULTS, the next poll waits
                                    // 300000 ms.
                                    copy(type = MatchType.RESULTS)
                                } ?: Defaults.match.copy(type = MatchType.RESULTS),
                                emptyList(),
                                0
                            )
                            matchWithStakes = resMatch
                            emit(Resource.success(resMatch))
                        }
                } catch (ex: Throwable) {
                    // Cancellation from flatMapLatest switching bundles is not reported as an
                    // error.
                    if (!ex.isCancellation()) emit(Resource.error(ex))
                }
                // Runs after success or failure, so polling continues after errors, and later
                // cycles do not emit loading.
                lastUpdateState.value = LastUpdateWrapper(LastUpdate.createNow(), false)
            }
        }
    }.stateIn(this, SharingStarted.Lazily, Resource.error(VideoStakesRepository.UnavailableException()))
}
