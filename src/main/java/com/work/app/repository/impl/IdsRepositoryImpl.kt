/*
 * Keeps two id maps up to date on a repeating schedule: betting-data ids for matches, through the
 * mapper, and match video ids. Writing the current time into lastUpdate starts a wait whose length
 * calculateDelay derives from the 60-second interval; after the wait, refreshes are launched and
 * lastUpdate is written again, which starts the next wait. The loop runs only while something
 * collects idUpdates. Results are published through the two StateFlows, and the current maps can
 * also be read directly.
 */
package com.work.app.repository.impl

import com.work.app.mapper.SportClubMapper
import com.work.app.model.BetRadarId
import com.work.app.model.LastUpdate
import com.work.app.network.ApiScope
import com.work.app.other.ACCheckParamsProvider
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.IdsRepository
import com.work.videosapi.model.MatchVideoId
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class IdsRepositoryImpl(
    private val apiScope: ApiScope,
    private val sportClubMapper: SportClubMapper,
    private val remoteSettingsGetter: RemoteSettingsGetter,
    private val acCheckParamsProvider: ACCheckParamsProvider,
) : IdsRepository, CoroutineScope {

    private var refreshCount = 0

    /**
     * The context has no Job, so coroutines started with launch here have no parent that could
     * cancel them.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    /**
     * These hold the last id lists that loaded; a failed request falls back to them.
     */
    private var previousPrimaryIds : List<Long> = listOf()
    private var previousSecondaryIds : List<Long> = listOf()

    private val lastUpdate = MutableStateFlow(LastUpdate.longAgo)

    override val idUpdates: Flow<Int> = lastUpdate
        .map { it.calculateDelay(UPDATE_INTERVAL_MS) }
        .flatMapLatest {
            // This inner flow never emits, so collecting idUpdates only keeps the refresh loop
            // running.
            flow<Int> {
                delay(it)

                refreshCount += refreshCount

                // When the timeline settings are not available for the current check params, the
                // cached lists and the published map are cleared instead of fetched.
                if (remoteSettingsGetter.infoSettingsState.value.timelineSettings.isAvailable(acCheckParamsProvider.checkParams).not()) {
                    previousSecondaryIds = listOf()
                    previousPrimaryIds = listOf()
                    betRadarIdsState.value = mapOf()
                } else {
                    // Both launches run in the repository's own scope, not in the collector's, so
                    // lastUpdate is set before they finish.
                    launch {
                        runCatching {
                            // A failed request keeps the previously loaded ids
                            val primaryBets = getBetRadarIds(true) ?: previousPrimaryIds
                            previousPrimaryIds = primaryBets
                            val secondaryBets = getBetRadarIds(false) ?: previousSecondaryIds
                            previousSecondaryIds = secondaryBets
                            betRadarIdsState.value = sportClubMapper.mapSportClubs(
                                primaryBets = primaryBets,
                                secondaryBets = secondaryBets,
                            )
                        }
                    }
                }

                // Only a successful response replaces the map, so a failed request leaves the old
                // video ids in place.
                launch {
                    runCatching {
                        apiScope.videosProvider.getApi().getAllMatchVideos()
                    }.onSuccess {
                        matchVideoIdsState.value = it
                    }
                }
                lastUpdate.value = LastUpdate.createNow()
            }
        }
        .shareIn(this, SharingStarted.WhileSubscribed(), refreshCount)

    private val betRadarIdsState = MutableStateFlow<Map<Long, BetRadarId>>(mapOf())
    override val betRadarIdsFlow: StateFlow<Map<Long, BetRadarId>> = betRadarIdsState
    override val betRadarIds: Map<Long, BetRadarId> get() = betRadarIdsState.value

    internal val matchVideoIdsState = MutableStateFlow<Map<Long, MatchVideoId>>(mapOf())
    override val videoIdsFlow: StateFlow<Map<Long, MatchVideoId>> = matchVideoIdsState
    override val videoIds: Map<Long, MatchVideoId> get() = matchVideoIdsState.value


    /**
     * Any exception from the request becomes null, so the caller can fall back to its cached list.
     */
    private suspend fun getBetRadarIds(isPrimary: Boolean): List<Long>? =
        runCatching {
            apiScope.baseProvider.getApi().timelineApi.getBetRadarIds(isPrimary)
        }.getOrNull()

    /**
     * Unlike the refresh calls, these two helpers pass exceptions on to their caller.
     */
    suspend fun getEventCenterUFCUrl(eventId: Long) =
        apiScope.baseProvider.getApi().gamesApi.getEventCenterUFCUrl(eventId)

    suspend fun getMatchVideoInfo(matchId: Long) =
        apiScope.videosProvider.getApi().getMatchVideoInfo(matchId)

    companion object {
        private const val UPDATE_INTERVAL_MS = 60_000L
    }
}
