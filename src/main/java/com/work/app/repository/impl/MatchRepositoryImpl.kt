/*
 * Loads and holds the data of the one match shown on a match screen, exposed as StateFlows of
 * metadata and match data. Writing a new UpdateMatchData into updateState (from clearMatch,
 * switchToMatch or selectMatch) restarts the block inside transformLatest, and its output reaches
 * matchDataFlow after being combined with the user's trimming info. The loadWhenMatchType methods
 * try the line, live and results requests in an order chosen by the known match type, moving on
 * mostly after a 404. On a broken match, or when the chain runs out, they may fall back to data
 * rebuilt by findSuccessForMatch from the current state. Each successful response is stored in
 * matchCache, which selectMatch reads to show a match at once, and cancellation is carried as
 * Cancelled rather than as an error.
 */
package com.work.app.repository.impl

import com.work.api.exception.BrokenMatchException
import com.work.api.model.Match
import com.work.api.model.MatchType
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.mapper.impl.MatchMapperImpl
import com.work.app.model.CurrentMatchData
import com.work.app.model.CurrentMatchMetaData
import com.work.app.model.FirstCall
import com.work.app.model.IS_QA
import com.work.app.model.LastUpdate
import com.work.app.model.baseMatch
import com.work.app.model.navCmd.ToastNavCmd
import com.work.app.model.toMatchResult
import com.work.app.model.toMatchTab
import com.work.app.model.wasStarted
import com.work.app.network.ApiScope
import com.work.app.other.MatchesHandler
import com.work.app.other.impl.NavCmdPipelineImpl
import com.work.app.repository.MatchRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.impl.MatchCacheImpl
import com.work.app.util.isCancellation
import com.work.networkext.exceptions.BaseNetworkException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope, so both shared flows live in it and stop only when its
 * SupervisorJob is cancelled. The constructor's match, when not null, becomes the initial Base
 * source of the metadata, and matchId seeds every state flow.
 */
class MatchRepositoryImpl(match: Match?,
                                   matchId: Long,
                                   userRepository: UserRepository,
                                   navCmdPipeline: NavCmdPipelineImpl,
                                   errorMessageHandler: NetworkErrorMessageHandler,
                                   private val apiScope: ApiScope,
                                   private val matchCache: MatchCacheImpl,
                                   private val matchMapper: MatchMapperImpl,
                                   internal val matchesHandler: MatchesHandler): BaseRepository(navCmdPipeline, errorMessageHandler), MatchRepository, CoroutineScope {
    /**
     * Value of updateState that selects what to load: each time a different value is set,
     * transformLatest cancels the running block and starts a new one. currentMatchData may carry
     * data to show at once, as selectMatch does with a cached Success.
     */
    internal data class UpdateMatchData(val matchId: Long,
                                       val lastUpdate: LastUpdate?,
                                       val currentMatchData: CurrentMatchData?)

    /**
     * Outcome of a whole load chain: errors are still Data, wrapped as CurrentMatchData.Error by
     * toErrorAttempt, so Cancelled is the only case without a value.
     */
    internal sealed class LoadAttempt {
        data class Data(val value: CurrentMatchData): LoadAttempt()
        data object Cancelled: LoadAttempt()
    }

    /**
     * Outcome of a single line or live request, sorted by errorToAttemptResult; Broken is produced
     * only when IS_QA is false.
     */
    private sealed class LoadAttemptResult {
        data class Success(val data: CurrentMatchData.Success): LoadAttemptResult()
        data class Broken(val exception: BrokenMatchException): LoadAttemptResult()
        data class Error(val throwable: Throwable): LoadAttemptResult()
        data class Error404(val error404: BaseNetworkException): LoadAttemptResult()
        data object Cancelled: LoadAttemptResult()
    }
    /**
     * Outcome of a single results request; it has no Broken case, so a BrokenMatchException from
     * results ends up as Error.
     */
    private sealed class LoadResultsAttemptResult {
        data class Success(val data: CurrentMatchData.Success): LoadResultsAttemptResult()
        data class Error(val throwable: Throwable): LoadResultsAttemptResult()
        data class Error404(val error404: BaseNetworkException): LoadResultsAttemptResult()
        data object Cancelled: LoadResultsAttemptResult()
    }
    companion object {
        private fun matchTabsOf(matchId: Long) = listOf(matchId.toMatchTab())
    }

    /**
     * IO dispatcher; MatchViewModel cancels the SupervisorJob when the match screen is left.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()
    /**
     * Set to 0 by clearMatch, switchToMatch and selectMatch each time the shown match is reset or
     * changed.
     */
    internal var lastRefreshTime = 0L
    /**
     * Replaced by FirstCall(800L) in switchToMatch; construction uses the default FirstCall().
     */
    internal var firstCall = FirstCall()

    internal val updateState = MutableStateFlow(UpdateMatchData(matchId, null, null))

    internal val matchIdState = MutableStateFlow(matchId)
    override val matchIdFlow: StateFlow<Long> = matchIdState

    /**
     * A null match leaves the source null; the tab list always starts as the single tab of
     * matchId.
     */
    internal val metaDataState = MutableStateFlow(CurrentMatchMetaData(match?.let { CurrentMatchMetaData.MatchSource.Base(it) }, matchTabsOf(matchId)))

    override val matchMetaDataFlow: StateFlow<CurrentMatchMetaData> = metaDataState

    /**
     * Nulls emitted for an update are dropped by filterNotNull, so the StateFlow keeps its last
     * data. Sharing starts on the first collector and then lasts as long as this scope, showing
     * Loading for the constructor's matchId until the first value.
     */
    private val originalCurrentMatchDataFlow: StateFlow<CurrentMatchData> = updateState.transformLatest<UpdateMatchData, CurrentMatchData?> { updateMatchData ->
        // The load's body (metadata from a Success, the polling interval, the next update) is the
        // decompiled OriginalCurrentMatchDataFlow.
        OriginalCurrentMatchDataFlow(this@MatchRepositoryImpl)(this, updateMatchData)
    }.filterNotNull().stateIn(this, SharingStarted.Lazily, CurrentMatchData.Loading(matchId))

    /**
     * combine emits only after both flows have produced a value, then repeats the current match
     * data whenever the trimming info changes. The trimming value itself is ignored, and a repeat
     * equal to the current value is conflated by the StateFlow.
     */
    override val matchDataFlow: StateFlow<CurrentMatchData> = combine(userRepository.trimmingInfoFlow, originalCurrentMatchDataFlow) { _, currentMatchData ->
        currentMatchData
    }.stateIn(this, SharingStarted.Lazily, CurrentMatchData.Loading(matchId))

    /**
     * Line-first chain: a line success is kept unless the match starts within a minute, and then a
     * live answer with stakes wins. Example: a date 30 000 ms ahead gives 30 000 < 60 000, so live
     * is tried, and empty categories or a live failure fall back to the line data. A plain line
     * error is returned at once.
     */
    internal suspend fun loadWhenMatchTypeLine(match: CurrentMatchMetaData.MatchSource,
                                              matchId: Long,
                                              sportId: Int): LoadAttempt = when (val b = loadLineAttempt(matchId, sportId)) {
        is LoadAttemptResult.Success -> {
            // a match that starts more than a minute from now stays in the line
            if (b.data.match.preferableMatch.date - System.currentTimeMillis() >= 60 * 1000L) LoadAttempt.Data(b.data)
            else when (val c = loadLiveAttempt(matchId, sportId)) {
                is LoadAttemptResult.Success -> if (c.data.categories.isNotEmpty()) LoadAttempt.Data(c.data) else LoadAttempt.Data(b.data)
                is LoadAttemptResult.Cancelled -> LoadAttempt.Cancelled
                else -> LoadAttempt.Data(b.data)
            }
        }
        is LoadAttemptResult.Error404 -> {
            when (val c = loadLiveAttempt(matchId, sportId)) {
                is LoadAttemptResult.Broken -> findSuccessForMatch(match, matchId, true)?.let(LoadAttempt::Data) ?: c.exception.toErrorAttempt(matchId)
                is LoadAttemptResult.Success -> LoadAttempt.Data(c.data)
                is LoadAttemptResult.Cancelled -> LoadAttempt.Cancelled
                is LoadAttemptResult.Error, is LoadAttemptResult.Error404 -> {
                    when (val c1 = loadResultsAttempt(matchId, sportId)) {
                        is LoadResultsAttemptResult.Success -> LoadAttempt.Data(c1.data)
                        is LoadResultsAttemptResult.Cancelled -> LoadAttempt.Cancelled
                        is LoadResultsAttemptResult.Error, is LoadResultsAttemptResult.Error404 ->
                            findSuccessForMatch(match, matchId, true)?.let(LoadAttempt::Data) ?: b.error404.toErrorAttempt(matchId)
                    }
                }
            }
        }
        is LoadAttemptResult.Error -> b.throwable.toErrorAttempt(matchId)
        is LoadAttemptResult.Broken -> {
            // Here removeStakes is false, so a current Success of the same match keeps its
            // categories.
            findSuccessForMatch(match, matchId, false)?.let(LoadAttempt::Data) ?: b.exception.toErrorAttempt(matchId)
        }
        is LoadAttemptResult.Cancelled -> LoadAttempt.Cancelled
    }

    /**
     * Live-first chain: a live answer is kept when the match has started or has stakes. Otherwise
     * a line request is tried and used only if it has stakes; every other line outcome except
     * cancellation returns the live data.
     */
    internal suspend fun loadWhenMatchTypeLive(match: CurrentMatchMetaData.MatchSource,
                                              matchId: Long,
                                              sportId: Int
    ): LoadAttempt = when (val b = loadLiveAttempt(matchId, sportId)) {
        is LoadAttemptResult.Success -> if (b.data.match.preferableMatch.wasStarted() || b.data.categories.isNotEmpty()) LoadAttempt.Data(b.data)
        else loadLineAttempt(matchId, sportId).let {
            when (it) {
                is LoadAttemptResult.Success -> {
                    if (it.data.categories.isNotEmpty()) {
                        if (IS_QA) navCmdPipeline.dispatch(ToastNavCmd("[QA info] live -> line"))
                        LoadAttempt.Data(it.data)
                    } else LoadAttempt.Data(b.data)
                }
                is LoadAttemptResult.Cancelled -> LoadAttempt.Cancelled
                else -> LoadAttempt.Data(b.data)
            }
        }
        is LoadAttemptResult.Error -> b.throwable.toErrorAttempt(matchId)
        is LoadAttemptResult.Error404 -> {
            // A live 404 mirrors the line chain with the two requests swapped: line, then results,
            // then findSuccessForMatch with stakes stripped, with the live 404 as the final error.
            when (val c = loadLineAttempt(matchId, sportId)) {
                is LoadAttemptResult.Broken -> findSuccessForMatch(match, matchId, true)?.let(LoadAttempt::Data) ?: c.exception.toErrorAttempt(matchId)
                is LoadAttemptResult.Success -> LoadAttempt.Data(c.data)
                is LoadAttemptResult.Cancelled -> LoadAttempt.Cancelled
                is LoadAttemptResult.Error, is LoadAttemptResult.Error404 -> {
                    when (val c1 = loadResultsAttempt(matchId, sportId)) {
                        is LoadResultsAttemptResult.Success -> LoadAttempt.Data(c1.data)
                        is LoadResultsAttemptResult.Cancelled -> LoadAttempt.Cancelled
                        is LoadResultsAttemptResult.Error, is LoadResultsAttemptResult.Error404 ->
                            findSuccessForMatch(match, matchId, true)?.let(LoadAttempt::Data) ?: b.error404.toErrorAttempt(matchId)
                    }
                }
            }
        }
        is LoadAttemptResult.Broken -> findSuccessForMatch(match, matchId, false)?.let(LoadAttempt::Data) ?: b.exception.toErrorAttempt(matchId)
        is LoadAttemptResult.Cancelled -> LoadAttempt.Cancelled
    }

    /**
     * Results-first chain; sportId comes from the match source because there is no sportId
     * parameter. Only a results 404 moves on, to line and then live, and a Broken answer from
     * either is returned as an error without the fallback.
     */
    internal suspend fun loadWhenMatchTypeResults(match: CurrentMatchMetaData.MatchSource,
                                                 matchId: Long): LoadAttempt {
        val sportId = match.preferableMatch.sport.id
        return when (val b = loadResultsAttempt(matchId, sportId)) {
            is LoadResultsAttemptResult.Success -> LoadAttempt.Data(b.data)
            is LoadResultsAttemptResult.Error -> b.throwable.toErrorAttempt(matchId)
            is LoadResultsAttemptResult.Cancelled -> LoadAttempt.Cancelled
            is LoadResultsAttemptResult.Error404 -> {
                // Unlike the other chains, a plain line Error also moves on to live here, not only
                // a 404.
                loadLineAttempt(matchId, sportId).let {
                    when (it) {
                        is LoadAttemptResult.Success -> LoadAttempt.Data(it.data)
                        is LoadAttemptResult.Broken -> it.exception.toErrorAttempt(matchId)
                        is LoadAttemptResult.Cancelled -> LoadAttempt.Cancelled
                        else -> {
                            // When live also fails, findSuccessForMatch with stakes stripped is
                            // tried, and the error shown is the results 404.
                            when (val c = loadLiveAttempt(matchId, sportId)) {
                                is LoadAttemptResult.Success -> LoadAttempt.Data(c.data)
                                is LoadAttemptResult.Broken -> c.exception.toErrorAttempt(matchId)
                                is LoadAttemptResult.Cancelled -> LoadAttempt.Cancelled
                                is LoadAttemptResult.Error, is LoadAttemptResult.Error404 ->
                                    findSuccessForMatch(match, matchId, true)?.let(LoadAttempt::Data) ?: b.error404.toErrorAttempt(matchId)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Chain for an unknown type, passing sportId 0: line, live, then results, moving on only after
     * a 404. Any other failure is returned as an error, and no findSuccessForMatch fallback is
     * used.
     */
    internal suspend fun loadWhenMatchTypeUnknown(matchId: Long): LoadAttempt = when (val b = loadLineAttempt(matchId, 0)) {
        is LoadAttemptResult.Error -> b.throwable.toErrorAttempt(matchId)
        is LoadAttemptResult.Broken -> b.exception.toErrorAttempt(matchId)
        is LoadAttemptResult.Success -> LoadAttempt.Data(b.data)
        is LoadAttemptResult.Cancelled -> LoadAttempt.Cancelled
        is LoadAttemptResult.Error404 -> {
            when (val c = loadLiveAttempt(matchId, 0)) {
                is LoadAttemptResult.Error -> c.throwable.toErrorAttempt(matchId)
                is LoadAttemptResult.Broken -> c.exception.toErrorAttempt(matchId)
                is LoadAttemptResult.Success -> LoadAttempt.Data(c.data)
                is LoadAttemptResult.Cancelled -> LoadAttempt.Cancelled
                is LoadAttemptResult.Error404 -> {
                    when (val c1 = loadResultsAttempt(matchId, 0)) {
                        is LoadResultsAttemptResult.Error -> c1.throwable.toErrorAttempt(matchId)
                        is LoadResultsAttemptResult.Success -> LoadAttempt.Data(c1.data)
                        is LoadResultsAttemptResult.Error404 -> c1.error404.toErrorAttempt(matchId)
                        is LoadResultsAttemptResult.Cancelled -> LoadAttempt.Cancelled
                    }
                }
            }
        }
    }



    /**
     * Errors become Data, so the chain ends with an error state for matchId rather than with no
     * value.
     */
    private fun Throwable.toErrorAttempt(matchId: Long): LoadAttempt.Data = CurrentMatchData.Error(this, matchId).let(LoadAttempt::Data)

    override fun clearMatch() {
        lastRefreshTime = 0L
        // lastUpdate toggles between null and LastUpdate.longAgo so the new value never equals the
        // current one, since MutableStateFlow ignores an equal value and nothing would restart.
        // Example: (7, null, null) becomes (7, longAgo, null), and clearing again gives (7, null,
        // null); any preset data is dropped.
        updateState.value.let {
            updateState.value = UpdateMatchData(it.matchId, if (it.lastUpdate == null) LastUpdate.longAgo else null, null)
        }
    }

    /**
     * Starts loading another match with no known source, so metadata is reset to just that match's
     * tab and no preset data is carried. If updateState already holds this matchId with no
     * lastUpdate and no data, the new value is equal and nothing restarts.
     */
    fun switchToMatch(matchId: Long) {
        firstCall = FirstCall(800L)
        lastRefreshTime = 0L
        metaDataState.value = CurrentMatchMetaData(null, matchTabsOf(matchId))
        updateState.value = UpdateMatchData(matchId, null, null)
    }

    /**
     * Builds a Success to show when requests for matchId have failed, from what is already known.
     * Returns null for a RESULTS type or for a current Success of an unrelated match.
     */
    private fun findSuccessForMatch(match: CurrentMatchMetaData.MatchSource,
                                    matchId: Long,
                                    removeStakes: Boolean): CurrentMatchData.Success? {
        // The given source is used only when the current state is Error or Loading; there
        // removeStakes makes no difference, since categories are built empty.
        return when (val value = matchDataFlow.value) {
            is CurrentMatchData.Error, is CurrentMatchData.Loading -> when (match.preferableMatch.type) {
                MatchType.LINE, MatchType.LIVE ->
                    CurrentMatchData.Success(match, listOf(matchId.toMatchTab()), emptyList(), match.preferableMatch.toMatchResult())
                MatchType.RESULTS -> null
            }
            is CurrentMatchData.Success -> when (val m = value.match) {
                is CurrentMatchMetaData.MatchSource.Base -> {
                    // A current Success is reused only for the same match id, with its categories
                    // cleared when removeStakes is set.
                    if (m.match.id == matchId) {
                        if (removeStakes) value.copy(categories = emptyList()) else value
                    } else null
                }
                is CurrentMatchMetaData.MatchSource.Linked -> {
                    when (matchId) {
                        // If the base and linked ids are equal, this branch wins because when
                        // takes the first match. The base match is then rebuilt alone as a Base
                        // source with no stakes, dropping the linked match.
                        m.baseMatch.id -> {
                            when (m.baseMatch.type) {
                                MatchType.LINE, MatchType.LIVE ->
                                    CurrentMatchData.Success(CurrentMatchMetaData.MatchSource.Base(m.baseMatch), listOf(matchId.toMatchTab()), emptyList(), m.baseMatch.toMatchResult())
                                MatchType.RESULTS -> null
                            }
                        }
                        m.linkedMatch.id -> {
                            if (removeStakes) value.copy(categories = emptyList()) else value
                        }
                        else -> null
                    }
                }
            }
        }
    }

    /**
     * Shows the cached data of the given match at once, keeping the currently known base match
     * when it is the same one. Returns false if the match is already the current one.
     */
    fun selectMatch(matchId: Long): Boolean {
        // Compares against the match data, not the metadata, so a match still Loading under this
        // id also counts as current.
        if (matchDataFlow.value.matchId == matchId) return false
        lastRefreshTime = 0L
        // matchCache is fed through cacheSuccess by getStakes and getResults after each mapped
        // response.
        val success = matchCache.cache[matchId]
        if (success != null) {
            val baseMatch = matchMetaDataFlow.value.match?.baseMatch
            // Example: with a current base match of id 10 and a cached Linked(base 10, linked 11),
            // the result is Linked(current base 10, cached linked 11, cached tab). A cached base
            // with another id is kept as cached.
            val metaMatch = when (val cachedMatch = success.match) {
                is CurrentMatchMetaData.MatchSource.Base -> CurrentMatchMetaData.MatchSource.Base(
                        if (baseMatch == null || baseMatch.id != cachedMatch.match.id) cachedMatch.match else baseMatch)
                is CurrentMatchMetaData.MatchSource.Linked -> CurrentMatchMetaData.MatchSource.Linked(
                        if (baseMatch == null || baseMatch.id != cachedMatch.baseMatch.id) cachedMatch.baseMatch else baseMatch,
                        cachedMatch.linkedMatch,
                        cachedMatch.matchTab)
            }
            updateState.value = UpdateMatchData(matchId, null, success.copy(match = metaMatch))
        } else {
            // With nothing cached, the load starts with no preset data.
            updateState.value = UpdateMatchData(matchId, null, null)
        }
        return true
    }

    /**
     * Maps the results response and stores the Success in matchCache before returning it;
     * exceptions from the API or the mapper reach the attempt wrappers unchanged. The API takes
     * sportId before matchId here, but after it in getMatch.
     */
    private suspend fun getResults(matchId: Long, sportId: Int, ): CurrentMatchData.Success = matchMapper.mapMatchResult(apiScope.baseProvider.getApi().matchApi.getMatchResult(sportId, matchId)).also { matchCache.cacheSuccess(matchId, it) }
    /**
     * Same fetch, map and cache path for stakes; forceLiveReload is false for line attempts and
     * true for live ones.
     */
    private suspend fun getStakes(
        forceLiveReload: Boolean,
        matchId: Long,
        sportId: Int,
    ): CurrentMatchData.Success = matchMapper.mapFullMatch(apiScope.baseProvider.getApi().matchApi.getMatch(forceLiveReload, matchId, sportId)).also { matchCache.cacheSuccess(matchId, it) }

    /**
     * Every Throwable is caught, so errorToAttemptResult must turn cancellation into Cancelled
     * rather than an error.
     */
    private suspend fun loadLineAttempt(matchId: Long, sportId: Int): LoadAttemptResult = try {
        LoadAttemptResult.Success(getStakes(false, matchId, sportId))
    }
    catch (e: Throwable) {
        e.errorToAttemptResult()
    }

    private suspend fun loadLiveAttempt(matchId: Long, sportId: Int): LoadAttemptResult = try {
        LoadAttemptResult.Success(getStakes(true, matchId, sportId))
    }
    catch (e: Throwable) {
        e.errorToAttemptResult()
    }

    private suspend fun loadResultsAttempt(matchId: Long, sportId: Int): LoadResultsAttemptResult = try {
        LoadResultsAttemptResult.Success(getResults(matchId, sportId))
    }
    catch(e: Throwable) {
        when {
            // Cancellation is checked first so it is never reported as an error; a 404 is kept
            // apart so the chains can move on to another request.
            e.isCancellation() -> LoadResultsAttemptResult.Cancelled
            e is BaseNetworkException && e.code == 404 -> LoadResultsAttemptResult.Error404(e)
            else -> LoadResultsAttemptResult.Error(e)
        }
    }

    /**
     * Order matters: cancellation first, then BrokenMatchException, then 404. Under IS_QA a broken
     * match is reported as a plain Error, so the chains handle it like any other error instead of
     * through their Broken branches.
     */
    private inline fun Throwable.errorToAttemptResult(): LoadAttemptResult {
        return when {
            this.isCancellation() -> LoadAttemptResult.Cancelled
            this is BrokenMatchException -> if (IS_QA) LoadAttemptResult.Error(this) else LoadAttemptResult.Broken(this)
            this is BaseNetworkException && this.code == 404 -> LoadAttemptResult.Error404(this)
            else -> LoadAttemptResult.Error(this)
        }
    }
}
