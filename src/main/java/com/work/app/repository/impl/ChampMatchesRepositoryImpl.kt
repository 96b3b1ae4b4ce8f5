/*
 * Keeps a polled list of championship matches, fetched in parallel per configured entry, held in
 * two caches and republished with the user's trimming applied. lastUpdateState drives
 * loadedMatches: each value waits REFRESH_DELAY_MILLIS, loads, emits, then writes a fresh wrapper
 * back into lastUpdateState, so the next cycle is scheduled while anything subscribes. matches
 * combines that result with trimming info and passes the flattened matches to matchesHandler. load
 * clears the caches and calls touch on lastUpdateState, which is how setTimeFilter, hasMatches and
 * refreshMatches ask for a reload.
 */
package com.work.app.repository.impl

import com.work.api.model.ChampionshipMatches
import com.work.api.model.MatchWithStakes
import com.work.api.model.UserTrimmingInfo
import com.work.app.mapper.impl.ChampMatchesMapperImpl
import com.work.app.model.ChampMatchesParameters
import com.work.app.model.LastUpdate
import com.work.app.model.LastUpdateWrapper
import com.work.app.model.MatchesRefreshBundle
import com.work.app.model.Resource2
import com.work.app.model.TimeFilter
import com.work.app.model.touch
import com.work.app.network.ApiScope
import com.work.app.other.ChampMatchesCache
import com.work.app.other.MatchesHandler
import com.work.app.repository.ChampMatchesRepository
import com.work.app.repository.UserRepository
import com.work.app.util.isCancellation
import com.work.app.util.trimStake
import com.work.networkext.exceptions.BaseNetworkException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class ChampMatchesRepositoryImpl(
    userRepository: UserRepository,
    private val apiScope: ApiScope,
    private var timeFilter: TimeFilter,
    private val matchesHandler: MatchesHandler,
    private val champMatchesMapper: ChampMatchesMapperImpl,
    private val champMatchesParameters: ChampMatchesParameters
) : ChampMatchesRepository, CoroutineScope {

    /**
     * The scope's context is only Dispatchers.IO, so the stateIn sharing and the coroutines
     * started by load run there.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    private val shortCache = ChampMatchesCache(SHORT_CACHE_MILLIS)
    private val longCache = ChampMatchesCache(LONG_CACHE_MILLIS)

    private val lastUpdateState = MutableStateFlow(LastUpdateWrapper.default)

    override fun setTimeFilter(timeFilter: TimeFilter) {
        if (timeFilter != this.timeFilter) {
            this.timeFilter = timeFilter
            // invalidateCache is false here, but load clears longCache on every call, so non-live
            // entries are fetched again with the new offset while live entries may still come from
            // shortCache.
            load(emitLoading = true, invalidateCache = false)
        }
    }

    /**
     * transformLatest cancels an unfinished cycle when lastUpdateState emits again, so only the
     * newest request's result is emitted.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val loadedMatches: StateFlow<Resource2<List<ChampionshipMatches>>> = lastUpdateState.map {
        MatchesRefreshBundle(it.lastUpdate, REFRESH_DELAY_MILLIS, it.emitLoading)
    }.transformLatest<MatchesRefreshBundle, Resource2<List<ChampionshipMatches>>> { bundle: MatchesRefreshBundle ->
        delay(bundle.delay)
        // Each cycle waits 8000 ms here plus 300 ms inside loadChampMatchesList, so a reload shows
        // Loading about 8 seconds after it was asked for.
        if (bundle.emitLoading) emit(Resource2.Loading())
        val result: Resource2<List<ChampionshipMatches>>? = loadChampMatchesList()
        // A null result means the load was cancelled: nothing is emitted and lastUpdateState is
        // not rewritten, so no further cycle is scheduled from this one.
        emit(result ?: return@transformLatest)

        // Setting emitLoading to false makes the automatic next cycle refresh without showing
        // Loading.
        lastUpdateState.value = LastUpdateWrapper(LastUpdate.createNow(), false)
    }.stateIn(this, SharingStarted.WhileSubscribed(), Resource2.Loading())

    /**
     * combine runs again when either the trimming info or the loaded result changes, so a new
     * trimming is applied to the last untrimmed data without a network call.
     */
    override val matches: StateFlow<Resource2<List<ChampionshipMatches>>> =
        userRepository.trimmingInfoFlow.combine((loadedMatches)) { info: UserTrimmingInfo?, result: Resource2<List<ChampionshipMatches>> ->
            when (result) {
                is Resource2.Error, is Resource2.Loading -> result
                is Resource2.Success -> {
                    val map: Resource2.Success<List<ChampionshipMatches>> = if (info != null) {
                        val data: List<ChampionshipMatches> = result.data
                        // Applies the user's coefficient trimming to every stake
                        Resource2.Success(
                            if (data.isEmpty()) emptyList() else data.map { champMatches: ChampionshipMatches ->
                                champMatches.copy(matches = champMatches.matches.map { match: MatchWithStakes ->
                                    match.copy(stakes = match.stakes.map { stake -> stake.trimStake(info) })
                                })
                            }
                        )
                    } else result
                    // The matches of all championships are flattened into one list for the
                    // handler.
                    val matches = ArrayList<MatchWithStakes>()

                    for (champMatches: ChampionshipMatches in map.data) {
                        matches.addAll(champMatches.matches)
                    }
                    // Passes the received matches on to the matches handler
                    matchesHandler.onMatchesReceived(matches)
                    // The handler is called each time a Success passes, which includes changes to
                    // the trimming info only.
                    map
                }
            }
        }.stateIn(this, SharingStarted.WhileSubscribed(), Resource2.Loading())

    /**
     * Returns null only on cancellation, so the caller emits nothing, and wraps any other failure
     * in Resource2.Error.
     */
    private suspend fun loadChampMatchesList(): Resource2<List<ChampionshipMatches>>? {
        try {
            delay(LOAD_DELAY_MILLIS)
            // A scope with its own plain Job is used; if one async call fails, the Job cancels its
            // siblings and awaitAll rethrows that failure.
            val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + Job())
            val deferMatches: MutableList<Deferred<ChampionshipMatches>> =
                ArrayList(champMatchesParameters.entries.map { param: ChampMatchesParameters.Entry ->
                    val filter: TimeFilter = timeFilter
                    scope.async {
                        try {
                            // Live entries use the 6000 ms cache and all others the 55000 ms one,
                            // and the same choice is repeated when storing.
                            val cache: ChampMatchesCache = if (param.isLive) shortCache else longCache
                            val result: ChampionshipMatches? = cache[param.championship.id]
                            result ?: run {
                                val championshipMatches: ChampionshipMatches =
                                    apiScope.baseProvider.getApi().matchApi.getChampionshipMatches(
                                        isLive = param.isLive,
                                        sportId = param.sport.id,
                                        championshipId = param.championship.id,
                                        timeOffset = if (param.isLive) null else filter.calculateOffsetHours()
                                    )
                                val cache1: ChampMatchesCache = if (param.isLive) shortCache else longCache
                                cache1.store(championshipMatches)
                                championshipMatches
                            }
                        } catch (e: Throwable) {
                            // A 404 is treated as a championship with no matches and cached like a
                            // normal result. Any other error fails the whole batch.
                            if (e is BaseNetworkException && e.code == 404) {
                                val emptyMatches: ChampionshipMatches = ChampionshipMatches(
                                    sport = param.sport,
                                    matches = emptyList(),
                                    championship = param.championship
                                )
                                val cache2: ChampMatchesCache = if (param.isLive) shortCache else longCache
                                cache2.store(emptyMatches)
                                return@async emptyMatches
                            }
                            throw e
                        }
                    }
                })

            val list: List<ChampionshipMatches> = deferMatches.awaitAll()
            // Results come back in the order of champMatchesParameters.entries before the mapper
            // groups them.
            val championshipMatches: List<ChampionshipMatches> = champMatchesMapper.groupChampionshipMatches(list)
            return Resource2.Success(championshipMatches)

        } catch (e: Throwable) {
            return if (e.isCancellation()) null else Resource2.Error(throwable = e)
        }
    }

    override fun hasMatches(): Boolean {
        return when (matches.value) {
            is Resource2.Error -> {
                // After an error, the reload shows Loading and clears both caches.
                load(true, true)
                false
            }

            is Resource2.Loading -> {
                // While loading, no further reload is started.
                false
            }

            is Resource2.Success -> {
                // With data present, both caches are cleared and a silent reload is started, and
                // true is returned at once.
                load(false, true)
                true
            }
        }
    }

    override fun refreshMatches() {
        // A call made while Loading is ignored, and otherwise a reload that shows Loading is
        // started.
        when (matches.value) {
            is Resource2.Error -> {
                load(true, true)
            }

            is Resource2.Loading -> {
            }

            is Resource2.Success -> {
                load(true, true)
            }
        }
    }

    private fun load(emitLoading: Boolean, invalidateCache: Boolean) {
        launch {
            // Only shortCache depends on invalidateCache.
            if (invalidateCache) shortCache.clear()
            longCache.clear()
            lastUpdateState.touch(emitLoading)
        }
    }

    private companion object {
        private const val LOAD_DELAY_MILLIS = 300L
        private const val REFRESH_DELAY_MILLIS = 8_000L

        /**
         * Live data is stored with 6000 ms and other data with 55000 ms, while one polling cycle
         * takes 8300 ms (8000 plus 300).
         */
        private const val SHORT_CACHE_MILLIS = 6_000L
        private const val LONG_CACHE_MILLIS = 55_000L
    }
}
