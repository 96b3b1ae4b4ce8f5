/*
 * Publishes the live matches paired with their video ids, together with their loading or error
 * state. The list is rebuilt whenever IdsRepository's id map changes or retry() bumps a counter.
 * Each rebuild keeps only ids with isOnNow, fetches matches for those keys and maps them.
 * flatMapLatest cancels a running load when a newer trigger arrives.
 */
package com.work.app.repository.impl

import com.work.api.model.Match
import com.work.app.mapper.LiveVideosMapper
import com.work.app.model.Resource2
import com.work.app.network.ApiScope
import com.work.app.repository.IdsRepository
import com.work.app.util.isCancellation
import com.work.videosapi.model.MatchVideoId

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

import kotlin.coroutines.CoroutineContext

/**
 * Репозиторий видео матчей, идущих в прямом эфире.
 */
class LiveVideosRepositoryImpl(
    idsRepository: IdsRepository,
    private val apiScope: ApiScope,
    private val liveVideosMapper: LiveVideosMapper,

    ) : CoroutineScope {

    /**
     * stateIn runs in this scope with Eagerly, so collection and the first load start at
     * construction.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    private val loadingState = MutableStateFlow(0)

    /*
    Признак первого запуска.
     */
    private var isInitialLoad: Boolean = true

    val matchesFlow: StateFlow<Resource2<List<Pair<Match, MatchVideoId>>>> =
        combine(loadingState, idsRepository.videoIdsFlow) { _, list ->
            isInitialLoad to list.filterValues { it.isOnNow }
        }.flatMapLatest { (initialLoading, ids) ->
            flow<Resource2<List<Pair<Match, MatchVideoId>>>> {
                // The flag is read in combine before this block clears it, so only the first run
                // emits Loading. Later runs keep showing the previous result until the new one
                // arrives.
                if (initialLoading) {
                    emit(Resource2.Loading())
                    isInitialLoad = false
                }
                // A null result from a cancelled load emits nothing, so the state keeps its last
                // value.
                loadLiveMatches(ids)?.let { emit(it) }
            }
        }.stateIn(this, SharingStarted.Eagerly, Resource2.Loading())

    /**
     * Any new number re-runs the load for the current ids.
     */
    fun retry() {
        loadingState.update { it + 1 }
    }

    private suspend fun loadLiveMatches(
        matches: Map<Long, MatchVideoId>,
    ): Resource2<List<Pair<Match, MatchVideoId>>>? {
        return try {
            Resource2.Success(
                liveVideosMapper.mapLiveVideos(
                    match = apiScope.baseProvider.getApi().matchApi.getMatches(matches.keys.toList(), false),
                    matchVideoIds = matches,
                )
            )
        } catch (exception: Throwable) {
            // Cancellation becomes null rather than Error, so a load replaced by flatMapLatest
            // never reaches the state as a failure.
            if (exception.isCancellation()) null else Resource2.Error(throwable = exception)
        }
    }
}
