/*
 * Keeps the list of sports as an observable state and reloads it every time the language setting
 * emits. refreshSports can also be called directly. Each refresh launches its own coroutine that
 * first moves to Loading while keeping the previous list, then waits in firstCall.tryDelay, then
 * fetches the list and filters it with applyDisabled. It ends in Success, or in Error carrying the
 * old data. Refreshes that overlap are not coordinated, so whichever finishes last sets the final
 * state.
 */
package com.work.app.repository.impl

import com.work.api.model.Sport
import com.work.app.model.FirstCall
import com.work.app.model.Resource2
import com.work.app.model.applyDisabled
import com.work.app.network.ApiScope
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.AllSportsRepository
import com.work.app.storage.LanguageSettings
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AllSportsRepositoryImpl(
    languageSettings: LanguageSettings,
    private val apiScope: ApiScope,
    private val remoteSettingsGetter: RemoteSettingsGetter,
) : AllSportsRepository, CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.IO

    private val firstCall = FirstCall()

    private val mutableState: MutableStateFlow<Resource2<List<Sport>>> =
        MutableStateFlow(Resource2.Loading())
    /**
     * Callers get a read-only view; only refreshSports writes to it.
     */
    override val sportsState: StateFlow<Resource2<List<Sport>>> = mutableState

    init {
        languageSettings.languageFlow.onEach { refreshSports() }.launchIn(this)
    }

    internal suspend fun getAllSports(): List<Sport> =
        apiScope.baseProvider.getApi().sportsApi.getAllSports().applyDisabled(remoteSettingsGetter)

    override fun refreshSports() {
        launch {
            runCatching {
                // Carrying it.data forward lets observers keep showing the last loaded list while
                // the new one is fetched.
                mutableState.update { Resource2.Loading(it.data) }
                firstCall.tryDelay()
                getAllSports()
            }
                .onSuccess {
                    mutableState.update { old ->
                        Resource2.Success(it)
                    }
                }
                .onFailure {
                    // A cancellation with no cause leaves the state at Loading. A cancellation
                    // that carries a cause is reported as an Error with that cause.
                    if (it is CancellationException) {
                        it.cause?.let { thr: Throwable ->
                            mutableState.update { old ->
                                Resource2.Error(old.data, thr)
                            }
                        }
                    } else {
                        mutableState.update { old ->
                            Resource2.Error(old.data, it)
                        }
                    }
                }
        }
    }
}
