/*
 * Polls for top matches according to the current update strategy and pushes the resulting states
 * and source changes to MainBridge. updateStrategy cancels whatever job is running. For an admin
 * or base source it then launches a new loop on Dispatchers.IO that calls one of the two private
 * fetchers. Each fetcher folds its outcome into a sealed Success, Error or Cancelled result, so
 * the loop can branch without catching. The admin loop checks remote home settings before each
 * request and can switch the bridge to the base API or to no matches, while the base loop waits
 * the source interval between requests and may answer from a 30-second cache after a failure.
 */
package com.work.app.mainloading.other.impl

import com.work.adminapi.api.MainApi
import com.work.adminapi.model.TopMatches
import com.work.api.MatchApi
import com.work.api.model.MatchesWithLinked
import com.work.app.mainloading.mapper.MainMatchesSourceMapper
import com.work.app.mainloading.mapper.MainMatchesStateMapper
import com.work.app.mainloading.model.MainMatchesSource
import com.work.app.mainloading.model.UpdateMainMatchesStrategy
import com.work.app.mainloading.other.MainBridge
import com.work.app.mainloading.other.UpdateTopMatchesStrategyHandler
import com.work.app.model.logger
import com.work.app.network.ApiScope
import com.work.app.other.ACCheckParamsProvider
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.util.isCancellation
import com.work.networkext.utils.describeThrowable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class UpdateTopMatchesStrategyHandlerImpl(
    private val apiScope: ApiScope,
    private val mainBridge: MainBridge,
    private val remoteSettingsGetter: RemoteSettingsGetter,
    private val acCheckParamsProvider: ACCheckParamsProvider,
    private val mainMatchesStateMapper: MainMatchesStateMapper,
    private val mainMatchesSourceMapper: MainMatchesSourceMapper,
) : UpdateTopMatchesStrategyHandler, CoroutineScope {

    /**
     * The scope context holds only the dispatcher and no Job, so each launch starts a root job; a
     * loop stops only through updateJob.cancel() or by returning on its own.
     */
    private val context = Dispatchers.IO
    override val coroutineContext: CoroutineContext
        get() = context

    /**
     * Last strategy applied; compared on every updateStrategy call so that an equal value keeps
     * the running loop untouched.
     */
    private var strategy: UpdateMainMatchesStrategy = UpdateMainMatchesStrategy.NoUpdate
    /**
     * The only handle on the running loop; it is replaced for an admin or base source and keeps
     * the cancelled job for NoUpdate or NoMatches.
     */
    private var updateJob: Job? = null
    /**
     * Epoch milliseconds of the last successful base API fetch paired with its result; used only
     * by getTopMatchesFromBaseApi and never reset, so it outlives strategy changes.
     */
    private var cachedTopMatches: Pair<Long, MatchesWithLinked?>? = null

    override fun updateStrategy(strategy: UpdateMainMatchesStrategy) {
        // Uses the equals of UpdateMainMatchesStrategy, so repeating the same strategy does not
        // restart polling.
        if (strategy == this.strategy) return
        this.strategy = strategy
        // The old loop is cancelled before a new one starts so it stops at its next suspension
        // point instead of polling alongside; for NoUpdate this is all that happens.
        updateJob?.cancel()
        when (strategy) {
            UpdateMainMatchesStrategy.NoUpdate -> Unit
            is UpdateMainMatchesStrategy.Update -> {
                when (val source = strategy.source) {
                    is MainMatchesSource.AdminApi -> {
                        updateJob = launch {
                            // runCatching swallows anything thrown inside the loop, including the
                            // CancellationException from a cancelled job, so the coroutine just
                            // ends and nothing escapes launch.
                            runCatching {
                                while (true) {
                                    // Both flags are re-read each round with the current check
                                    // params, so a remote settings change takes effect on the next
                                    // request.
                                    if (remoteSettingsGetter.homeSettings.isAvailable(acCheckParamsProvider.checkParams) && remoteSettingsGetter.homeSettings.isAdminTopMatchesAvailable(acCheckParamsProvider.checkParams)) {
                                        when (val result = getTopMatchesFromAdminApi()) {
                                            is GetTopMatchesFromAdminApiResult.Cancelled -> {
                                                // A cancelled request ends the loop without sending
                                                // any state.
                                                return@launch
                                            }

                                            is GetTopMatchesFromAdminApiResult.Error -> {
                                                logger.debug("top matches error: ${result.value.describeThrowable()}", "MAIN_DEBUG_TAG")
                                                // On failure the source moves to the base API when
                                                // that is enabled, but the error state below is
                                                // still sent.
                                                if (remoteSettingsGetter.homeSettings.isBaseApiTopMatchesEnabled) {
                                                    logger.debug("change source to base api", "MAIN_DEBUG_TAG")
                                                    mainBridge.setMatchesSource(mainMatchesSourceMapper.createApiSource(null, null))
                                                }
                                                logger.debug("send error", "MAIN_DEBUG_TAG")
                                                // The error state goes out only once the bridge
                                                // reports it is loaded; before that, success() is
                                                // sent instead.
                                                mainBridge.setMatchesState(
                                                    if (mainBridge.isLoaded()) {
                                                        mainMatchesStateMapper.toError(result.value)
                                                    } else {
                                                        mainMatchesStateMapper.success()
                                                    }
                                                )
                                            }
                                            is GetTopMatchesFromAdminApiResult.Success -> {
                                                // An empty admin result switches to the base API
                                                // when enabled, yet the empty result is still sent
                                                // as success.
                                                if (result.value.items.isEmpty() && remoteSettingsGetter.homeSettings.isBaseApiTopMatchesEnabled) {
                                                    logger.debug("top matches empty, change source to base api", "MAIN_DEBUG_TAG")
                                                    mainBridge.setMatchesSource(mainMatchesSourceMapper.createApiSource(null, null))
                                                }
                                                mainBridge.setMatchesState(mainMatchesStateMapper.toSuccessFromTop(result.value))
                                            }
                                        }
                                    } else {
                                        // With admin top matches unavailable, the base API source
                                        // is set when enabled, and NoMatches otherwise.
                                        // The loop then stops and does not retry.
                                        if (remoteSettingsGetter.homeSettings.isBaseApiTopMatchesEnabled) {
                                            logger.debug("change source to base api", "MAIN_DEBUG_TAG")
                                            mainBridge.setMatchesSource(mainMatchesSourceMapper.createApiSource(null, null))
                                        } else {
                                            logger.debug("change source to no matches", "MAIN_DEBUG_TAG")
                                            mainBridge.setMatchesSource(mainMatchesSourceMapper.createNoMatches())
                                        }
                                        return@launch
                                    }
                                    // kotlinx delay returns at once for zero, so the next admin
                                    // request follows with no pause.
                                    delay(0)
                                }
                            }
                        }
                    }
                    is MainMatchesSource.BaseApi -> {
                        updateJob = launch {
                            runCatching {
                                while (true) {
                                    // No settings check here: the base loop keeps requesting until
                                    // cancelled, whatever the remote flags say.
                                    when (val result = getTopMatchesFromBaseApi()) {
                                        is GetTopMatchesFromAdminBaseResult.Cancelled -> {
                                            return@launch
                                        }

                                        is GetTopMatchesFromAdminBaseResult.Error -> {
                                            // Same rule as the admin loop: the error is shown only
                                            // once the bridge is loaded, otherwise success() is
                                            // sent.
                                            mainBridge.setMatchesState(
                                                if (mainBridge.isLoaded()) {
                                                    mainMatchesStateMapper.toError(result.value)
                                                } else {
                                                    mainMatchesStateMapper.success()
                                                }
                                            )
                                        }

                                        is GetTopMatchesFromAdminBaseResult.Success -> {
                                            // The sort and title come from the source that started
                                            // this loop, not from the response.
                                            mainBridge.setMatchesState(
                                                mainMatchesStateMapper.toSuccessWithLinked(
                                                    sort = source.sort,
                                                    title = source.title,
                                                    matchesWithLinked = result.value,
                                                )
                                            )
                                        }
                                    }
                                    // The interval is the pause between base requests, in the
                                    // milliseconds that delay takes; a zero or negative value
                                    // gives no pause.
                                    delay(source.interval)
                                }
                            }
                        }
                    }
                    is MainMatchesSource.NoMatches -> {
                        // NoMatches starts no job; one success state is sent straight away.
                        mainBridge.setMatchesState(mainMatchesStateMapper.success())
                    }
                }
            }
        }
    }

    private suspend fun getTopMatchesFromBaseApi(): GetTopMatchesFromAdminBaseResult {
        return try {
            // Only a real fetch refreshes the timestamp, so cache hits never extend the 30-second
            // window.
            getMatchApi().getMatchesWithLinked().also {
                cachedTopMatches = System.currentTimeMillis() to it
            }.let {
                GetTopMatchesFromAdminBaseResult.Success(it)
            }
        } catch (e: Throwable) {
            // Cancellation is kept apart so the loop stops instead of using the cache. For other
            // failures the cache answers while under 30 seconds old: a fetch at 100_000 ms failing
            // at 120_000 gives 20_000 < 30_000 and returns the cached data, while failing at
            // 130_000 gives 30_000, not below the limit, so Error is returned.
            if (e.isCancellation()) {
                GetTopMatchesFromAdminBaseResult.Cancelled(e)
            } else {
                (cachedTopMatches?.let { (time, matches) ->
                    if (System.currentTimeMillis() - time < 30_000) matches else null
                })?.let { GetTopMatchesFromAdminBaseResult.Success(it) } ?: GetTopMatchesFromAdminBaseResult.Error(e)
            }
        }
    }

    private suspend fun getTopMatchesFromAdminApi(): GetTopMatchesFromAdminApiResult {
        return try {
            // Unlike the base fetch there is no cache fallback, so every failure that is not a
            // cancellation becomes Error.
            getMainApi().requestMainForKey(null, null).let {
                GetTopMatchesFromAdminApiResult.Success(it)
            }
        } catch (e: Throwable) {
            if (e.isCancellation()) {
                GetTopMatchesFromAdminApiResult.Cancelled(e)
            } else {
                GetTopMatchesFromAdminApiResult.Error(e)
            }
        }
    }

    /**
     * The provider is asked on every call rather than the api being stored, so each request uses
     * whatever api the provider gives then.
     */
    private suspend fun getMainApi(): MainApi = apiScope.adminProvider.getApi().mainApi

    private suspend fun getMatchApi(): MatchApi = apiScope.baseProvider.getApi().matchApi

    /**
     * Outcome of one admin request: Cancelled ends the loop, Error leads to a source fallback and
     * an error state, Success leads to a top-matches state.
     */
    private sealed class GetTopMatchesFromAdminApiResult {
        data class Success(val value: TopMatches): GetTopMatchesFromAdminApiResult()

        data class Error(val value: Throwable): GetTopMatchesFromAdminApiResult()

        data class Cancelled(val value: Throwable): GetTopMatchesFromAdminApiResult()
    }

    /**
     * Outcome of one base request; Success may carry cached data returned after a failure.
     */
    private sealed class GetTopMatchesFromAdminBaseResult {
        data class Success(val value: MatchesWithLinked): GetTopMatchesFromAdminBaseResult()

        data class Error(val value: Throwable): GetTopMatchesFromAdminBaseResult()

        data class Cancelled(val value: Throwable): GetTopMatchesFromAdminBaseResult()
    }
}
