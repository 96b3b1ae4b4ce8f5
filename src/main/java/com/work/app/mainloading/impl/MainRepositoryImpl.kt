/*
 * Keeps a Main state that mirrors the bridge's main flow, with user trimming applied, and derives
 * the set of real match ids from each success. Two collectors start in init on the IO dispatcher.
 * One combines the bridge and trimming flows. The other forwards each hash strategy to the
 * top-matches handler. Refresh, reload, the refreshing flag and the can-update switch all delegate
 * to HashHandler.
 */
package com.work.app.mainloading.impl

import com.work.app.mainloading.MainRepository
import com.work.app.mainloading.mapper.MainMapper
import com.work.app.mainloading.model.Main
import com.work.app.mainloading.other.HashHandler
import com.work.app.mainloading.other.MainBridge
import com.work.app.mainloading.other.UpdateTopMatchesStrategyHandler
import com.work.app.model.logger
import com.work.app.repository.UserRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class MainRepositoryImpl(
    mainBridge: MainBridge,
    userRepository: UserRepository,
    private val mainMapper: MainMapper,
    private val hashHandler: HashHandler,
    private val updateTopMatchesStrategyHandler: UpdateTopMatchesStrategyHandler,
) : CoroutineScope, MainRepository {

    /**
     * Seeded with the bridge's current value so main has content before combine first emits, which
     * needs both flows to have emitted; that seed is untrimmed.
     */
    private val mainState = MutableStateFlow(mainBridge.observeMain().value)

    /**
     * Empty until the first success; Loading and Error emissions leave the last set in place.
     */
    private val matchIdsState = MutableStateFlow(emptySet<Long>())

    /**
     * The context holds no Job, so reload() does not cancel the collectors launched in init.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    override val main: StateFlow<Main> = mainState

    override val isRefreshing: StateFlow<Boolean> = hashHandler.isRefreshing

    override fun setCanUpdate(value: Boolean) {
        hashHandler.setCanUpdate(value)
    }

    override val matchIds: StateFlow<Set<Long>> = matchIdsState

    init {
        combine(
            mainBridge.observeMain(),
            userRepository.trimmingInfoFlow,
        ) { res, trimmingUserV1 ->
            val result = when (res) {
                is Main.Error,
                is Main.Loading,
                    -> res

                is Main.Success -> res.let {
                    // Ids of all matches shown in the real match sections
                    val ids = it.contents
                        .filterIsInstance<Main.Content.Matches>()
                        .filter  { it.isReal }
                        .flatMap { it.list }
                        .flatMap { it.matches }
                        .map { it.match.id }
                        .toSet()

                    // Example: real sections holding ids 1, 2 and 2, 3 give {1, 2, 3}; sections
                    // with isReal false add nothing.
                    matchIdsState.update { ids }

                    // Without trimming info the success passes through unchanged.
                    if (trimmingUserV1 != null) {
                        return@let mainMapper.applyTrimming(
                            success = it,
                            info = trimmingUserV1
                        )
                    }
                    it
                }
            }

            mainState.update { result }

        }.launchIn(this)

        hashHandler
            .strategy
            .onEach {
                // Each strategy emission is logged under MAIN_DEBUG_TAG before being handed on.
                logger.debug(it, tag = "MAIN_DEBUG_TAG")
                updateTopMatchesStrategyHandler.updateStrategy(it)
            }
            .launchIn(this)
    }

    override fun refresh() {
        hashHandler.refresh()
    }

    override fun reload() {
        hashHandler.reload()
    }
}
