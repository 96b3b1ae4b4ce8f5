/*
 * Keeps an in-memory map of team logos keyed by team id, published as a StateFlow and mirrored to
 * storage. Incoming matches are split into their two teams, and teams with no cached entry or one
 * older than an hour are requested from the logos API in size-bounded chunks. The results are
 * merged with the current map under a mutex, then saved and emitted. All work runs in coroutines
 * that the repository launches on the IO dispatcher. Each run first checks the remote conditions,
 * and a run in proceed clears the map when they fail.
 */
package com.work.app.repository.impl

import com.work.api.model.Match
import com.work.api.model.MatchWithStakes
import com.work.app.mapper.TeamsLogoMapper
import com.work.app.model.ProceedTeam
import com.work.app.model.TeamWithLogo
import com.work.app.model.logger
import com.work.app.network.ApiScope
import com.work.app.other.ACCheckParamsProvider
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.TeamsLogoRepository
import com.work.app.storage.TeamsLogoStorage
import com.work.teamslogoapi.model.Team
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TeamsLogoRepositoryImpl(
    private val apiScope: ApiScope,
    private val teamsLogoMapper: TeamsLogoMapper,
    private val teamsLogoStorage: TeamsLogoStorage,
    private val remoteSettingsGetter: RemoteSettingsGetter,
    private val acCheckParamsProvider: ACCheckParamsProvider,
) : TeamsLogoRepository, CoroutineScope {

    /**
     * Used as this scope's whole context, so each launch here runs on Dispatchers.IO with no
     * parent Job.
     */
    private val scopeContext: CoroutineContext = Dispatchers.IO

    private val mutableLogos = MutableStateFlow<Map<Long, TeamWithLogo>>(emptyMap())
    private val logos: StateFlow<Map<Long, TeamWithLogo>> = mutableLogos
    /**
     * Serializes the read-merge-save-emit step so concurrent runs cannot drop each other's
     * entries; the network calls stay outside the lock.
     */
    private val logosMergeMutex = Mutex()

    init {
        // Restore cached logos; failures are ignored
        launch {
            runCatching {
                val conditions = remoteSettingsGetter.infoSettingsState.value.teamsLogoSettings.conditions
                // Cached logos are restored only when the conditions pass for the current check
                // params; otherwise the map stays empty.
                if (conditions.check(acCheckParamsProvider.checkParams)) {
                    mutableLogos.update { teamsLogoStorage.getTeamsLogo() }
                }
            }
        }
    }

    override fun onMatchesReceived(matchesWithStakes: List<MatchWithStakes>) {
        proceed(matchesWithStakes.map { it.match })
    }

    override fun onMatchReceived(matchWithStakes: MatchWithStakes) {
        proceed(listOf(matchWithStakes.match))
    }

    /**
     * Each match yields two entries, team1 and team2, with its sport and match id, and entries
     * with id 0 are dropped. For example, 3 matches where one team2 has id 0 give 5 teams. Loading
     * happens asynchronously, so the call returns at once.
     */
    fun proceed(matches: List<Match>) {
        val teams = matches.map {
            listOf(
                ProceedTeam(
                    id = it.team1.id,
                    name = it.team1.name,
                    sportId = it.sport.id,
                    matchId = it.id,
                    appearedAs = TeamWithLogo.AppearedAs.TEAM_1
                ),
                ProceedTeam(
                    id = it.team2.id,
                    name = it.team2.name,
                    sportId = it.sport.id,
                    matchId = it.id,
                    appearedAs = TeamWithLogo.AppearedAs.TEAM_2
                )
            )
        }.flatMap { it.asSequence() }
            .filterNot { it.id == ZERO }

        // No coroutine is launched when there were no matches or every team had id 0.
        if (teams.isEmpty()) return

        launch {
            runCatching {
                val conditions = remoteSettingsGetter.infoSettingsState.value.teamsLogoSettings.conditions
                when {
                    conditions.check(acCheckParamsProvider.checkParams) -> {
                        val currentTime = System.currentTimeMillis()
                        val currentLogos = mutableLogos.value
                        // Only teams without a fresh cached logo are requested again
                        val teamsToLoad = teams.filter {
                            // A cached entry is fresh while timestamp + 3,600,000 > now. With
                            // timestamp 1,000,000 and now 4,500,000 the team is skipped; at now
                            // 4,600,000 it is requested again. The same team from two matches is
                            // not deduplicated.
                            val current = currentLogos[it.id]
                            (current != null && current.timestamp + TEAMS_LOGO_EXPIRED_DURATION_MILLIS > currentTime).not()
                        }

                        if (teamsToLoad.isEmpty()) {
                            "nothing to update, already cached ${currentLogos.size} entries"
                        } else {
                            val loadedTeams = getTeamsLogos(teamsToLoad)
                            val updatedTeams = logosMergeMutex.withLock {
                                // Reads mutableLogos.value inside the lock rather than the earlier
                                // currentLogos snapshot, so entries merged by another run during
                                // the network calls are kept.
                                val merged = teamsLogoMapper.mapTeamsLogos(loadedTeams, mutableLogos.value)
                                teamsLogoStorage.saveTeamsLogos(merged)
                                mutableLogos.update { merged }
                                merged
                            }
                            "updated ${loadedTeams.size} entries, total ${updatedTeams.size} entries"
                        }
                    }

                    else -> {
                        // Only the in-memory map is cleared; storage is left as it is.
                        mutableLogos.update { emptyMap() }
                        "teams logo not available"
                    }
                }
            }.onSuccess {
                // The string produced by the chosen when branch is what gets logged.
                logger.log(it, "TEAMS_LOGOS")
            }.onFailure {
                logger.logException(it, "TEAMS_LOGOS")
            }
        }
    }

    /**
     * Running total of chunk requests across calls, used only in the log line below.
     */
    private var requestsCount = 0
    private suspend fun getTeamsLogos(teams: List<ProceedTeam>): List<TeamWithLogo> {
        val api = apiScope.teamsLogoProvider.getApi()
        val settings = remoteSettingsGetter.infoSettingsState.value.teamsLogoSettings
        // Keep the chunk size within the allowed range
        val maxCountByRequest = when {
            // Clamps the setting to 10..100. For example, a setting of 40 with 250 teams gives 7
            // chunks: six of 40 and one of 10.
            settings.maxCountByRequest <= MIN_MAX_COUNT_BY_REQUEST -> MIN_MAX_COUNT_BY_REQUEST
            settings.maxCountByRequest > MAX_MAX_COUNT_BY_REQUEST -> MAX_MAX_COUNT_BY_REQUEST
            else -> settings.maxCountByRequest
        }
        val teamsByChunks = teams.chunked(maxCountByRequest)
        logger.log("load by chunks: ${teams.size} / $maxCountByRequest = ${teamsByChunks.size}", "TEAMS_LOGOS")
        logger.log("totalRequestsCount = $requestsCount", "TEAMS_LOGOS")
        val result = arrayListOf<com.work.teamslogoapi.model.TeamWithLogo>()
        // Chunks are requested one after another. If any chunk throws, the whole run fails into
        // onFailure and earlier chunk results are not merged.
        teamsByChunks.forEach { currentTeams ->
            requestsCount++
            result.addAll(api.getTeamsLogos(ArrayList(currentTeams.map { Team(id = it.id, name = it.name) })))
        }
        // The mapper receives the raw API results together with every requested team.
        return teamsLogoMapper.mapTeamsLogoList(result, teams)
    }

    /**
     * Read-only view of the map; it changes only through this class.
     */
    override val teamLogos: StateFlow<Map<Long, TeamWithLogo>>
        get() = logos
    override val coroutineContext: CoroutineContext
        get() = scopeContext

    companion object {
        private const val ZERO = 0L
        private const val TEAMS_LOGO_EXPIRED_DURATION_MILLIS = 3_600_000L
        private const val MIN_MAX_COUNT_BY_REQUEST = 10
        private const val MAX_MAX_COUNT_BY_REQUEST = 100
    }
}
