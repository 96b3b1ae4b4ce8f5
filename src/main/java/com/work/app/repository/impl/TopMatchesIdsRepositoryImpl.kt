/*
 * Keeps a set of top match ids that merges ids fetched from the server with the main repository's
 * match ids, and shares it as a StateFlow. A fetch runs only when the remote setting allows it.
 * Any failure, or a disabled setting, gives an empty fetched set. Each new value written to the
 * refresh trigger cancels the running fetch and starts a new one. The loaded flag records whether
 * the last fetch succeeded, so a start call re-fetches only after a failed or skipped load.
 */
package com.work.app.repository.impl

import com.work.app.mainloading.MainRepository
import com.work.app.network.ApiScope
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.repository.TopMatchesIdsRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class TopMatchesIdsRepositoryImpl(
    mainRepository: MainRepository,
    private val apiScope: ApiScope,
    private val remoteSettingsGetter: RemoteSettingsStorage,
) : TopMatchesIdsRepository, CoroutineScope {

    override val coroutineContext: CoroutineContext = Job() + Dispatchers.IO

    /**
     * Set true only after the API returned ids; read by startObservingTopMatchIds to skip a
     * needless refetch.
     */
    private var loaded = false

    /**
     * Long.MIN_VALUE seeds the trigger, so the first subscriber fetches at once; later timestamps
     * differ from it and cause a new fetch.
     */
    private val refreshTrigger = MutableStateFlow(Long.MIN_VALUE)

    private val topMatchesIds = combine(
        // Every new trigger value restarts the request and cancels the previous one
        refreshTrigger.flatMapLatest {
            flow {
                try {
                    if (remoteSettingsGetter.infoSettingsState.value.needRequestTopMatchesIds) {
                        val ids = apiScope.baseProvider.getApi().topMatchesApi.getTopMatchesIds()
                        loaded = true
                        emit(ids)
                    } else {
                        loaded = false
                        emit(emptySet())
                    }
                } catch (e: Throwable) {
                    // On any error the fetched part is empty, so subscribers still get the main
                    // repository ids.
                    loaded = false
                    emit(emptySet())
                }
            }
        }, mainRepository.matchIds
    ) { topIds, games ->
        topIds + games
    }.stateIn(this, SharingStarted.WhileSubscribed(), emptySet())

    override fun startObservingTopMatchIds() {
        if (!loaded) stopObservingTopMatchIds()
    }

    override fun stopObservingTopMatchIds() {
        // Writing the current time to the trigger restarts the fetch.
        refreshTrigger.value = System.currentTimeMillis()
    }

    override val topMatchIds: StateFlow<Set<Long>>
        get() = topMatchesIds
}
