/*
 * Keeps the latest server-language list in a state flow that starts as loading and begins a fetch
 * as soon as the object is built. Each refresh cancels any fetch still running, sets loading,
 * waits 300 ms, calls the language API through the base provider and maps the reply. It then
 * publishes either success or error. Collectors of getLanguages see each of these states in turn.
 */
package com.work.app.repository.impl

import com.work.app.mapper.LanguagesMapper
import com.work.app.model.Resource
import com.work.app.model.ServerLanguage
import com.work.app.network.ApiScope
import com.work.app.repository.LanguagesRepository
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class LanguagesRepositoryImpl(
    private val apiScope: ApiScope,
    private val languagesMapper: LanguagesMapper,
) : LanguagesRepository, CoroutineScope {

    /**
     * Holds the fetch in progress so that the next refresh can cancel it before starting another.
     */
    private var job: Job? = null

    override val coroutineContext: CoroutineContext = Dispatchers.IO

    private val resourceState: MutableStateFlow<Resource<List<ServerLanguage>?>> =
        MutableStateFlow(Resource.loading())

    override fun getLanguages(): Flow<Resource<List<ServerLanguage>?>> = resourceState

    /**
     * This block must stay below resourceState, because initializers run in declaration order and
     * the first fetch writes to that flow.
     */
    init {
        refreshLanguages()
    }

    override fun refreshLanguages() {
        // Cancelling first stops an older, slower fetch from overwriting a newer result.
        job?.cancel()
        job = launch {
            runCatching {
                resourceState.value = Resource.loading()
                delay(300)
                languagesMapper.toServerLanguages(
                    apiScope.baseProvider.getApi().languageApi.getLanguages()
                )
            }.onSuccess { languages ->
                resourceState.value = Resource.success(languages)
            }.onFailure { e ->
                // A plain cancellation is ignored; only a wrapped cause is reported
                if (e is CancellationException) {
                    e.cause?.let { cause ->
                        resourceState.value = Resource.error(cause)
                    }
                } else {
                    resourceState.value = Resource.error(e)
                }
            }
        }
    }
}
