package com.work.app.mainloading.other.impl

import com.work.adminapi.model.MainRequestsParams
import com.work.app.mainloading.mapper.MainMatchesStateMapper
import com.work.app.mainloading.mapper.MainSectionsStateMapper
import com.work.app.mainloading.model.MainSectionsState
import com.work.app.mainloading.model.UpdateMainMatchesStrategy
import com.work.app.mainloading.model.InitialFlowResult
import com.work.app.mainloading.other.HashHandler
import com.work.app.mainloading.other.InitialFlowHandler
import com.work.app.mainloading.other.MainBridge
import com.work.app.mainloading.other.MainRequestParamsFlow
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
The domain logic:

1) The initial flow call:
  - It's called when:
    * there is no finished initial flow yet (waiting for waitFor before the call)
    * main request params differ from the params of the finished initial flow
  - We get mainMatchesSource from successful initial flow call and use its latestHashInterval,
    latestHash and params to update hash
2) Hashes update flow:
  - If hash is different over two requests, it means content should be updated and initial flow should be called again
3) We don't need to compare main config values between initial flow and hashes update flow;
   we just restart initial flow if hashes are different
4) We don't use the initial flow status's waitFor as an identifier of current state, we only use it as a signal to delay the initial flow call
 */
internal class HashHandlerImpl(
    mainRequestParamsFlow: MainRequestParamsFlow,
    private val apiScope: ApiScope,
    private val mainBridge: MainBridge,
    private val initialFlowHandler: InitialFlowHandler,
    private val remoteSettingsGetter: RemoteSettingsGetter,
    private val acCheckParamsProvider: ACCheckParamsProvider,
    private val mainMatchesStateMapper: MainMatchesStateMapper,
    private val mainSectionsStateMapper: MainSectionsStateMapper
) : HashHandler, CoroutineScope {

    /**
     * Cancellation is kept apart from other errors so the polling loop can stop on the first and
     * keep going on the second.
     */
    private sealed class GetHashResult {
        data class Success(val value: String?) : GetHashResult()
        data class Cancelled(val value: Throwable) : GetHashResult()
        data class Error(val value: Throwable) : GetHashResult()
    }

    /**
     * Drives the combine block. Each status change reruns it, which is how results of the
     * side-effecting initial flow feed back into the update logic.
     */
    private sealed class InitialFlowStatus {
        // waitFor == 0L means we call initial flow immediately
        data class NotInvokedYet(val waitFor: Long) : InitialFlowStatus()
        data class InProcess(val params: MainRequestsParams) : InitialFlowStatus()
        data class Finished(val success: MainSectionsState.Success) : InitialFlowStatus()
    }

    override val coroutineContext: CoroutineContext =
        Dispatchers.IO

    override val strategy: StateFlow<UpdateMainMatchesStrategy>
        get() = updateStrategy

    // used for updating hash and initial flow job references
    private var updateHashJob: Job? = null
    private var initialFlowJob: Job? = null

    private var refreshJob: Job? = null

    private val canUpdate = MutableStateFlow(false)

    // a signal to re-evaluate the update state (set on refresh)
    private val lastUpdateTime = MutableStateFlow(0L)

    private val refreshing = MutableStateFlow(false)

    // what's the latest initial flow status
    // the initial flow in this class is side effect (e.g putting the result to mainBridge) rather than
    // a piece of some state, so we should store it somewhere to properly react on it
    private val initialFlowStatus = MutableStateFlow<InitialFlowStatus>(InitialFlowStatus.NotInvokedYet(0))

    // handle logic above and provide state for caller
    private val updateStrategy = MutableStateFlow<UpdateMainMatchesStrategy>(UpdateMainMatchesStrategy.NoUpdate)

    private val refreshingFlow: StateFlow<Boolean> = refreshing

    override val isRefreshing: StateFlow<Boolean>
        get() = refreshingFlow

    /**
     * The argument sets canUpdate, not the refreshing flag. A false value stops polling and resets
     * the strategy to NoUpdate.
     */
    override fun setCanUpdate(canUpdate: Boolean) {
        this.canUpdate.update { canUpdate }
    }

    init {
        // Reruns whenever any of the four flows emits. The lastUpdateTime value is ignored and
        // acts only as a trigger.
        combine(
            canUpdate,
            mainRequestParamsFlow.value,
            lastUpdateTime,
            initialFlowStatus
        ) { canUpdate, mainRequestParams, _, initialFlowStatus ->
            if (canUpdate) {
                when (initialFlowStatus) {
                    is InitialFlowStatus.InProcess -> {
                        // restart the initial flow only if request params have changed
                        updateStrategy.update { UpdateMainMatchesStrategy.NoUpdate }
                        val requestParams = initialFlowStatus.params
                        if (requestParams != mainRequestParams) {
                            startInitialFlow(
                                mainRequestParams = mainRequestParams,
                                delay = 0L
                            )
                        }
                    }
                    is InitialFlowStatus.Finished -> {
                        // The stored source params can be replaced by observeMatchesSource, so
                        // this also catches a source that no longer matches the request.
                        if (initialFlowStatus.success.mainMatchesSource.params != mainRequestParams) {
                            updateStrategy.update { UpdateMainMatchesStrategy.NoUpdate }
                            startInitialFlow(
                                mainRequestParams = mainRequestParams,
                                delay = 0L
                            )
                        } else {
                            with(initialFlowStatus) {
                                updateStrategy.update {
                                    UpdateMainMatchesStrategy.Update(
                                        success.mainMatchesSource
                                    )
                                }
                                // Only one polling loop runs at a time. Each rerun with a Finished
                                // status replaces the previous loop.
                                updateHashJob?.cancel()
                                updateHashJob = launch {
                                    runCatching {
                                        val latestHash = success.mainMatchesSource.hash
                                        val hashInterval = success.mainMatchesSource.hashInterval
                                        // Equal to the source's params here; a source without them restarted the flow above.
                                        val updateParams = mainRequestParams
                                        while (true) {
                                            when (val result = getHash(updateParams, latestHash)) {
                                                is GetHashResult.Cancelled -> {
                                                    refreshing.update { false }
                                                    // A cancelled hash request ends polling without
                                                    // touching the status, so no new initial flow is
                                                    // scheduled from here.
                                                    return@launch
                                                }
                                                is GetHashResult.Error -> {
                                                    logger.logTagged("hash update error: ${result.value.describeThrowable()}", "MAIN_DEBUG_TAG")
                                                    refreshing.update { false }
                                                }
                                                is GetHashResult.Success -> {
                                                    // A changed hash resets the status to
                                                    // NotInvokedYet(0), so the combine block reruns the
                                                    // initial flow right away. The loop then ends,
                                                    // because its hash, interval and params all come
                                                    // from the old Finished state. latestHash is never
                                                    // updated inside the loop.
                                                    val hashChanged = result.value != latestHash
                                                    if (hashChanged) {
                                                        this@HashHandlerImpl.initialFlowStatus.update {
                                                            InitialFlowStatus.NotInvokedYet(0L)
                                                        }
                                                        return@launch
                                                    } else {
                                                        refreshing.update { false }
                                                    }
                                                }
                                            }
                                            // An Error does not end the loop, so polling goes on
                                            // at the same interval after failures.
                                            delay(hashInterval)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    is InitialFlowStatus.NotInvokedYet -> {
                        updateStrategy.update { UpdateMainMatchesStrategy.NoUpdate }
                        startInitialFlow(
                            mainRequestParams = mainRequestParams,
                            delay = initialFlowStatus.waitFor
                        )
                    }
                }
            } else {
                // Only hash polling stops here. A running initial flow job is left to finish and
                // still updates the status.
                logger.logTagged("can't update, cancel update hash job", "MAIN_DEBUG_TAG")
                updateHashJob?.cancel()
                updateHashJob = null
                refreshing.update { false }
                updateStrategy.update { UpdateMainMatchesStrategy.NoUpdate }
            }
        }.launchIn(this)

        // Each emitted value becomes the delay, in milliseconds, that the next initial flow call
        // waits for.
        mainBridge
            .observeChampionshipIds()
            .onEach { waitFor ->
                initialFlowStatus.update { InitialFlowStatus.NotInvokedYet(waitFor) }
            }
            .launchIn(this)

        // Only a Finished status takes the new source. Replacing it reruns combine, which cancels
        // the old polling job and starts one with the new hash, interval and params. If the new
        // params differ from the current request params, the initial flow runs again instead.
        mainBridge
            .observeMatchesSource()
            .onEach { matchesSource ->
                initialFlowStatus.update { status ->
                    when (status) {
                        is InitialFlowStatus.Finished -> status.copy(
                            success = status.success.copy(mainMatchesSource = matchesSource)
                        )
                        is InitialFlowStatus.InProcess,
                        is InitialFlowStatus.NotInvokedYet -> status
                    }
                }
            }
            .launchIn(this)
    }

    override fun refresh() {
        logger.log("call refresh")
        refreshing.update { true }
        refreshJob?.cancel()
        refreshJob = launch {
            runCatching {
                // Calls to refresh() within 500 ms cancel each other, so only the last one emits.
                // currentTimeMillis gives a new value, which StateFlow needs in order to emit,
                // since it drops a value equal to the current one.
                delay(500L)
                lastUpdateTime.update { System.currentTimeMillis() }
            }
        }
    }

    override fun reload() {
        refreshing.update { false }
        mainBridge.setMatchesState(mainMatchesStateMapper.loading())
        mainBridge.setSectionsState(mainSectionsStateMapper.loading())
        // With NotInvokedYet(0), the next pass with canUpdate true calls the initial flow without
        // delay.
        initialFlowStatus.update { InitialFlowStatus.NotInvokedYet(0L) }
    }

    private suspend fun getHash(mainRequestParams: MainRequestsParams, latestHash: String?): GetHashResult {
        val useACCheckTextResult = remoteSettingsGetter.homeSettings.isAvailable(
            params = acCheckParamsProvider.checkParams
        )
        return if (useACCheckTextResult) {
            runCatching {
                with(apiScope) {
                    adminProvider
                        .getApi()
                        .mainApi
                        .loadMain(params = mainRequestParams)
                }
            }.fold(
                onSuccess = { GetHashResult.Success(it) },
                onFailure = {
                    if (it.isCancellation()) GetHashResult.Cancelled(it)
                    else GetHashResult.Error(it)
                }
            )
        } else {
            // When the check is unavailable, the known hash is returned unchanged, so hashChanged
            // is false and the loop only waits and polls again without a network call.
            GetHashResult.Success(latestHash)
        }
    }

    private fun startInitialFlow(
        mainRequestParams: MainRequestsParams,
        delay: Long
    ) {
        // InProcess is set before the job starts, so the rerun of combine it triggers sees
        // InProcess with the same params and does not restart the flow. Only changed params
        // restart it.
        initialFlowStatus.update { InitialFlowStatus.InProcess(mainRequestParams) }
        initialFlowJob?.cancel()
        initialFlowJob = launch {
            runCatching {
                delay(delay)
                initialFlowHandler.loadInitialData(mainRequestParams)
            }.onSuccess { result ->
                val newStatus: InitialFlowStatus = when (result) {
                    is InitialFlowResult.Cancelled -> {
                        logger.logTagged("initial flow cancelled", "MAIN_DEBUG_TAG")
                        // we have to schedule another invocation (means we'll wait for some time)
                        InitialFlowStatus.NotInvokedYet(
                            waitFor = 100L
                        )
                    }
                    is InitialFlowResult.Success -> {
                        // also update sections state
                        mainBridge.setSectionsState(result.value)
                        InitialFlowStatus.Finished(result.value)
                    }
                }
                // refreshing is cleared whatever the result, before the new status triggers the
                // next combine pass.
                if (!isActive) return@launch
                refreshing.update { false }
                initialFlowStatus.update { newStatus }
            }.onFailure { error ->
                if (!isActive) return@launch
                logger.logTagged("initial flow unhandled error: ${error.describeThrowable()}", "MAIN_DEBUG_TAG")
                // Cancellation retries after 100 ms. Any other failure retries after 8000 ms.
                val newStatus: InitialFlowStatus = if (error.isCancellation()) {
                    InitialFlowStatus.NotInvokedYet(
                        waitFor = 100L
                    )
                } else {
                    InitialFlowStatus.NotInvokedYet(
                        waitFor = 8000L
                    )
                }
                refreshing.update { false }
                initialFlowStatus.update { newStatus }
            }
        }
    }
}
