/*
 * Merges a matches state and a sections state, each set on its own, into one Main state that
 * observers read through observeMain. Callers push new states with setMatchesState and
 * setSectionsState, and the combine started in init maps each pair through MainMapper into
 * mainState. The chosen matches source travels separately as a hot event stream, emitted by
 * setMatchesSource and read through observeMatchesSource.
 */
package com.work.app.mainloading.other.impl

import com.work.app.mainloading.mapper.MainMapper
import com.work.app.mainloading.mapper.MainMatchesStateMapper
import com.work.app.mainloading.mapper.MainSectionsStateMapper
import com.work.app.mainloading.model.Main
import com.work.app.mainloading.model.MainMatchesSource
import com.work.app.mainloading.model.MainMatchesState
import com.work.app.mainloading.model.MainSectionsState
import com.work.app.mainloading.other.MainBridge
import coroutines.createJobContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlin.coroutines.CoroutineContext

class MainBridgeImpl(
    mainMatchesStateMapper: MainMatchesStateMapper,
    mainSectionsStateMapper: MainSectionsStateMapper,
    private val mainMapper: MainMapper,
): MainBridge, CoroutineScope {
    override val coroutineContext: CoroutineContext = createJobContext(Dispatchers.IO, Dispatchers.IO)

    /**
     * Both start in their loading form, so combine has a value from each at once and the first
     * Main it produces is loading.
     */
    private val matchesState = MutableStateFlow<MainMatchesState>(mainMatchesStateMapper.loading())
    private val sectionsState = MutableStateFlow<MainSectionsState>(mainSectionsStateMapper.loading())

    private val mainState = MutableStateFlow<Main>(mainMapper.toLoading())
    private val mainFlow: StateFlow<Main> = mainState

    private val durationEvents = MutableSharedFlow<Long>()
    override fun observeChampionshipIds(): Flow<Long> = durationEvents

    private val sourceEvents = MutableSharedFlow<MainMatchesSource>()
    private val sourceFlow: MutableSharedFlow<MainMatchesSource> = sourceEvents

    init {
        // Sections take precedence: while sections are Loading the result is loading whatever
        // matches holds, so sections Loading with matches Error still gives toLoading. Only once
        // sections succeed does the matches Error, Loading or Success case pick the output.
        combine(
            matchesState,
            sectionsState
        ) { matches, sections ->
            when (sections) {
                is MainSectionsState.Loading -> mainMapper.toLoading()
                is MainSectionsState.Success -> {
                    when (matches) {
                        is MainMatchesState.Error -> mainMapper.toError(matches.throwable)
                        is MainMatchesState.Loading -> mainMapper.toLoading()
                        is MainMatchesState.Success -> mainMapper.toSuccess(matches, sections)
                    }
                }
            }.also { mainState.update { _ -> it } }
        }
            .launchIn(this)
    }

    override fun setMatchesSource(matchesSource: MainMatchesSource) {
        // The emit runs in a launched coroutine so the caller never suspends. With no replay
        // configured, a source emitted while nobody collects observeMatchesSource is not kept.
        launch { sourceEvents.emit(matchesSource) }
    }

    override fun observeMatchesSource(): Flow<MainMatchesSource> = sourceFlow

    override fun setSectionsState(mainSectionsState: MainSectionsState) {
        // Setting a value equal to the current one emits nothing, because StateFlow drops equal
        // values, so combine does not recompute Main.
        sectionsState.update { _ -> mainSectionsState }
    }

    override fun isLoaded(): Boolean {
        val sectionsState = sectionsState.value
        return when(sectionsState) {
            is MainSectionsState.Loading -> false
            is MainSectionsState.Success -> sectionsState.isFake
        }
    }

    override fun setMatchesState(mainMatchesState: MainMatchesState) {
        matchesState.update { _ -> mainMatchesState }
    }

    override fun observeMain(): StateFlow<Main> = mainFlow
}
