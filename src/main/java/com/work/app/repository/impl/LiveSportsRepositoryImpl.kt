/*
 * Keeps an eagerly started live-sports state that re-fetches itself. Each value written to the
 * last-update holder starts a new run that waits, may emit Loading, calls the sports API and then
 * writes a new last-update value, which starts the next run. flatMapLatest cancels a pending wait
 * or request whenever the holder changes, so a manual refresh replaces the running cycle.
 */
package com.work.app.repository.impl

import com.work.api.model.Sport
import com.work.app.model.LastUpdate
import com.work.app.model.LastUpdateWrapper
import com.work.app.model.MatchesRefreshBundle
import com.work.app.model.Resource2
import com.work.app.model.applyDisabled
import com.work.app.model.touch
import com.work.app.network.ApiScope
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.LiveSportsRepository
import com.work.app.util.isCancellation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlin.coroutines.CoroutineContext

class LiveSportsRepositoryImpl(
    private val apiScope: ApiScope,
    private val remoteSettingsGetter: RemoteSettingsGetter,
) : LiveSportsRepository, CoroutineScope {
    override fun getLiveSports(): StateFlow<Resource2<List<Sport>>> = sportsState
    override fun refreshLiveSports() = lastUpdateState.touch()

    /**
     * Declared before sportsState because stateIn(this) reads this context, and property
     * initialisers run in order.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    // фоновое обновление
    private val lastUpdateState: MutableStateFlow<LastUpdateWrapper> = MutableStateFlow(
        LastUpdateWrapper(lastUpdate = null, emitLoading = true)
    )
    /**
     * Values written after a fetch carry emitLoading = false, so those cycles replace the shown
     * result without a Loading step.
     */
    private val sportsState: StateFlow<Resource2<List<Sport>>> = lastUpdateState
        .map { wrapper ->
            MatchesRefreshBundle(
                wrapper.lastUpdate,
                60_000L,
                wrapper.emitLoading,
            )
        }
        .flatMapLatest { bundle ->
            flow {
                sportListFlow(
                    bundle = bundle,
                    apiScope = apiScope,
                    lastUpdateState = lastUpdateState,
                    remoteSettingsGetter = remoteSettingsGetter,
                )
            }
        }
        .stateIn(this, started = SharingStarted.Eagerly, initialValue = Resource2.Loading())
}

private suspend fun FlowCollector<Resource2<List<Sport>>>.sportListFlow(
    bundle: MatchesRefreshBundle,
    apiScope: ApiScope,
    lastUpdateState: MutableStateFlow<LastUpdateWrapper>,
    remoteSettingsGetter: RemoteSettingsGetter,
) {
    delay(timeMillis = bundle.delay)

    if (bundle.emitLoading) emit(Resource2.Loading())
    try {
        val result = apiScope.baseProvider.getApi().sportsApi.getLiveSports()
        emit(Resource2.Success(result.applyDisabled(remoteSettingsGetter)))
    } catch (error: Throwable) {
        // Cancellation is rethrown so flatMapLatest can stop this run; emitting an Error for it
        // would report a superseded request as a failure.
        if (!error.isCancellation()) {
            emit(Resource2.Error(throwable = error))
        } else {
            throw error
        }
    }

    // Reached after both success and a caught error, so a failed request is also retried on the
    // next cycle; it is skipped only when the run is cancelled.
    lastUpdateState.value = LastUpdateWrapper(LastUpdate.createNow(), false)
}
