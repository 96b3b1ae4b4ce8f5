/*
 * Forwards the current login and region to the Sigma client, then fetches its experiment string,
 * parses it into a list and publishes that list through a state flow. Each combined emission of
 * session state and region sets user properties and starts a fetch on the IO dispatcher. A second
 * collector on the same flow logs an analytics event for each experiment the storage has not yet
 * marked as seen, then marks it.
 */
package com.work.app.repository.impl

import android.app.Application
import com.work.app.model.FirstCall
import com.work.app.model.SessionState
import com.work.app.model.SigmaExperimentInfo
import com.work.app.model.logger
import com.work.app.report.AppReport
import com.work.app.report.event.SigmaExperimentAddedEvent
import com.work.app.repository.SigmaRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.CommonStorage
import com.work.app.storage.SigmaExperimentsStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import ru.jalladex.sigma.PROPERTY_REGION
import ru.jalladex.sigma.PROPERTY_USER_ID
import ru.jalladex.sigma.Sigma
import ru.jalladex.sigma.SigmaClient
import kotlin.coroutines.CoroutineContext

/**
 * Реализация репозитория для взаимодействия с SigmaClient.
 * Принимает на вход эксперименты из сервиса и публикует их.
 * Также передает данные о пользователе в Sigma
 */
internal class SigmaRepositoryImpl(
    application: Application,
    commonStorage: CommonStorage,
    userRepository: UserRepository,
    private val report: AppReport,
    private val experimentsStorage: SigmaExperimentsStorage,
) : SigmaRepository, CoroutineScope {

    private val firstCall = FirstCall()

    /**
     * Resolved on first use inside the combine collector, which is launched only after init has
     * called Sigma.initialize.
     */
    private val sigmaClient: SigmaClient by lazy { Sigma.getClient() }

    /**
     * Starts empty and is exposed as publicExperiments, so both names refer to one flow.
     */
    private val experimentsFlow = MutableStateFlow(emptyList<SigmaExperimentInfo>())

    override val coroutineContext: CoroutineContext = Dispatchers.IO

    override val publicExperiments: MutableStateFlow<List<SigmaExperimentInfo>> = experimentsFlow

    companion object {
        const val ZERO = 0
    }

    init {
        // Any exception from initialization is swallowed and setup continues.
        runCatching { Sigma.initialize(application, )}

        // Слушаем информацию об аутентифицированном пользователе и обновляем данные
        // в sigma
        userRepository.sessionStateFlow
            .combine(commonStorage.regionFlow) { sessionState, region ->
                firstCall.tryDelay()
                // Пока состояние сессии не определено, данные не передаем
                val login = when (sessionState) {
                    is SessionState.Actual -> sessionState.login
                    is SessionState.ReAuth -> return@combine
                    is SessionState.Refreshing -> return@combine
                    is SessionState.MaybeActual -> return@combine
                    is SessionState.NotAuthorized -> null
                }
                // For NotAuthorized, an empty editUserProperties call runs first, and the set
                // block then carries only the region.
                if (login == null) {
                    sigmaClient.editUserProperties {}
                }
                sigmaClient.setUserProperties {
                    login?.let {
                        userProperty(PROPERTY_USER_ID, it)
                    }
                    userProperty(PROPERTY_REGION, region)
                }
                // Every change of session or region starts another fetch, and whichever fetch
                // finishes last decides the published list.
                handleAllExperiments()
            }
            .launchIn(this)

        // Логируем все новые эксперименты разом
        experimentsFlow
            .onEach { experiments ->
                experiments.forEach { experiment ->
                    if (!experimentsStorage.hasSeenExperiment(experiment)) {
                        // StateFlow skips a list equal to the current one, and the storage check
                        // limits the event to one per unseen experiment.
                        report.logEvent(
                            SigmaExperimentAddedEvent(
                                experimentId = experiment.id,
                                groupIndex = experiment.groupIndex
                            )
                        )
                        experimentsStorage.markExperimentSeen(experiment)
                    }
                }
            }
            .launchIn(this)
    }

    /**
     * Fetches and parses experiments in a new coroutine, so the caller does not wait for the
     * result.
     */
    private fun handleAllExperiments() {
        launch {
            runCatching {
                // A null result leaves the previously published list unchanged.
                val experiments = sigmaClient.getExperiments(true) ?: return@launch
                // For example, "a:1;b:2" becomes two entries, ("a", "1", "a:1") and ("b", "2",
                // "b:2"). A segment with no colon throws on components[1].
                experiments.split(';').map { str ->
                    val components = str.split(':')
                    SigmaExperimentInfo(components[ZERO], components[1], str)
                }
            }
               .onSuccess { experiments ->
                   experimentsFlow.update { experiments }
               }
               .onFailure { e ->
                   logger.log("parse experiments error ${e.stackTraceToString()}", "SIGMA REPOSITORY")
                   // Any parse or client error clears the published list instead of keeping the
                   // old one.
                   experimentsFlow.update { emptyList() }
               }
        }
    }
}
