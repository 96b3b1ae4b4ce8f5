/*
 * Polls one timeline over the network and publishes each result as a state flow. Each new value in
 * lastUpdateState picks a wait time, waits, loads, emits, then stores a fresh LastUpdate, which
 * starts the next cycle. Because of transformLatest, a new value cancels any wait or load still in
 * progress. The fields ended, timeline and usingDefault are set by loadTimeline and read when the
 * wait time is picked.
 */
package com.work.app.repository.impl

import com.work.api.BaseApi
import com.work.api.model.Defaults
import com.work.api.model.Timeline
import com.work.app.model.LastUpdate
import com.work.app.model.LastUpdateWrapper
import com.work.app.model.MatchesRefreshBundle
import com.work.app.model.Resource
import com.work.app.model.logger
import com.work.app.model.touch
import com.work.app.network.ApiScope
import com.work.app.repository.TimelineRepository
import com.work.app.util.isCancellation
import com.work.networkext.exceptions.BaseNetworkException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import retrofit2.HttpException

class TimelineRepositoryImpl(
    private val timelineId: Int,
    private val apiScope: ApiScope,
    private val sinceMillis: Long,
) : TimelineRepository, CoroutineScope {

    override val coroutineContext: CoroutineContext =
        Job() + Dispatchers.IO

    private val lastUpdateState = MutableStateFlow(LastUpdateWrapper.default)

    private var ended = false
    /**
     * Once the cached timeline has an end, loadTimeline returns it without another request.
     */
    private var timeline: Timeline? = null
    private var usingDefault = false

    override val timelineFlow: Flow<Resource<Timeline>> = lastUpdateState
        .map { wrapper ->
            // Refresh interval in milliseconds: slower once the timeline has ended or only the default is shown
            MatchesRefreshBundle(
                wrapper.lastUpdate,
                when {
                    // This gives five minutes for an ended timeline, one minute while a 404
                    // fallback is shown, and eight seconds otherwise.
                    ended -> 300000L
                    usingDefault -> 60000L
                    else -> 8000L
                },
                wrapper.emitLoading
            )
        }
        .transformLatest { bundle ->
            delay(bundle.delay)
            // When emitLoading is set, loading is emitted and held for 300 ms before the request.
            if (bundle.emitLoading) {
                emit(Resource.loading())
                delay(300)
            }
            // A cancelled load returns null, and returning here skips the write below, so this run
            // schedules no next cycle.
            loadTimeline()?.let { emit(it) } ?: return@transformLatest
            // The new timestamp restarts the pipeline, and the wait is chosen from the flags that
            // loadTimeline just set.
            lastUpdateState.value = LastUpdateWrapper(LastUpdate.createNow(), false)
        }
        .stateIn(this, SharingStarted.WhileSubscribed(), Resource.loading())

    private suspend fun loadTimeline(): Resource<Timeline>? {
        timeline?.let {
            if (it.hasEnd) {
                ended = true
                usingDefault = false
                return Resource.success(it)
            }
        }
        return try {
            val api = apiScope.baseProvider.getApi()
                .timelineApi
                .getTimeline(timelineId, sinceMillis)
                .also {
                    ended = it.hasEnd
                    timeline = it
                    usingDefault = false
                }
            Resource.success(api)
        } catch (e: Throwable) {
            when {
                e.isCancellation() -> null
                // Both Retrofit and network-layer 404s fall back to the default timeline, with
                // polling slowed to one minute.
                e is HttpException && e.code() == 404 || (e as? BaseNetworkException)?.code == 404 -> {
                    ended = false
                    usingDefault = true
                    Resource.success(Defaults.timeline)
                }
                else -> {
                    ended = false
                    usingDefault = false
                    Resource.error(e)
                }
            }
        }
    }

    override fun resetTimeline() {
        logger.log("call")
        // Passing true marks the next cycle to emit loading before it loads.
        lastUpdateState.touch(true)
    }
}
