/*
 * Drives one sport's results page by loading matches for a chosen day from the repository and
 * keeping the outcome in a resource flow. That flow is combined with the bridge's search text and
 * visibility flows into the content state the screen renders. loadMatchesAt shows the full loading
 * screen when there is no data yet, after an error or for a different calendar day, while
 * onRefresh keeps current content and only raises the pull-to-refresh flag. Both go through
 * loadMatches, which holds each request to at least 250 ms and stores success or error. Match
 * clicks log an analytics event, then navigate with the loaded day's matches as the chain.
 */
package com.work.app.ui.resultsFlow.nested.resultsPage.impl

import com.work.api.model.Match
import com.work.api.model.Sport
import com.work.app.model.Action
import com.work.app.model.Resource2
import com.work.app.model.logger
import com.work.app.model.navCmd.MatchNavCmd
import com.work.app.model.toMatchChain
import com.work.app.report.AppReport
import com.work.app.report.event.ClickMatchEvent
import com.work.app.repository.ResultsRepository
import com.work.app.ui.resultsFlow.ResultsBridge
import com.work.app.ui.resultsFlow.model.ResultsConstants
import com.work.app.ui.resultsFlow.nested.resultsPage.ResultsPageContentMapper
import com.work.app.ui.resultsFlow.nested.resultsPage.ResultsPageContract
import com.work.app.ui.resultsFlow.nested.resultsPage.model.ContentUiState
import com.work.app.ui.resultsFlow.nested.resultsPage.model.MatchesByDate
import com.work.app.uiCore.widget.errorView.dispatchById
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.components.unauthorized.impl.UnauthorizedContractImpl
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.DateUtils
import com.work.app.util.combineStateFlow3
import kotlinx.coroutines.flow.SharingStarted
import com.work.app.util.isCancellation
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel страницы результатов
 *
 * @property sport спорт (фиксирован для страницы)
 * @property appReport для аналитики
 * @property resultsBridge мост для общения с FieldSearch
 */
internal class ResultsPageViewModel(
    private val sport: Sport,
    private val appReport: AppReport,
    private val resultsBridge: ResultsBridge,
    private val resultsRepository: ResultsRepository,
    private val resultsPageContentMapper: ResultsPageContentMapper
) : BaseComposeViewModel(), ResultsPageContract {

    /**
     * Состояние загрузки матчей:
     *
     * Loading – загрузка данных
     * Success(MatchesByDate) – данные загружены
     * Error – произошла ошибка
     */
    private val resourceState = MutableStateFlow<Resource2<MatchesByDate>>(Resource2.Loading())

    /**
     * Состояние загрузки (только для pull-to-refresh)
     */
    private val loadingState = MutableStateFlow(false)

    /**
     * Основное состояние контента
     */
    override val contentState: StateFlow<UiState<ContentUiState>> = combineStateFlow3(
        scope = this,
        started = SharingStarted.WhileSubscribed(),
        flow = resourceState,
        flow2 = resultsBridge.textFieldContract.textValue,
        flow3 = resultsBridge.visibleFlow
    ) { resource, searchQuery, isSearchActive ->
        resultsPageContentMapper.mapContent(
            resource = resource,
            errorMessage = searchQuery,
            isRefreshing = isSearchActive
        )
    }

    /**
     * Состояние загрузки для pull-to-refresh
     */
    override val isLoadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()

    /**
     * Unauthorized handling reports under the results screen constant and sends its navigation
     * commands through this view model.
     */
    override val unauthorizedContract = UnauthorizedContractImpl(
        screen = ResultsConstants.resultsScreen,
        appReport = appReport,
        navCmdEvents = this
    )

    /**
     * Флоу выбранной даты из Bridge
     */
    override val selectedTimeFlow: StateFlow<Long?> = resultsBridge.sportIdFlow

    override fun onActionSelected(action: Action) {
        // Only an action with id 4100 triggers a reload, and it reloads the timestamp currently
        // held in the bridge's sportIdFlow.
        action.dispatchById(4100, this) {
            loadMatchesAt(resultsBridge.sportIdFlow.value)
        }
    }

    internal fun loadMatchesAt(timestamp: Long?) {
        // A null timestamp means the current moment, that is, today.
        val targetTimestamp = timestamp ?: System.currentTimeMillis()

        // Проверяем, нужно ли полное обновление или просто смена даты
        val shouldShowFullLoading = when (val currentResource = resourceState.value) {
            // Если данных нет - показываем полную загрузку
            is Resource2.Loading, is Resource2.Error -> true
            // Если данные есть, проверяем тот же ли это день или другой
            is Resource2.Success -> {
                val newDate = Date(targetTimestamp)
                val oldDate = Date(currentResource.data.date)

                // The comparison is by calendar day, so data loaded for noon and a request for
                // 18:00 on the same date gives false and the old list stays visible while loading.
                if (!DateUtils.isSameDay(newDate, oldDate)) {
                    true
                } else {
                    false
                }
            }
        }

        // The full-loading decision is taken from the state at call time, before the coroutine
        // starts.
        launch {
            loadMatches(shouldShowFullLoading, targetTimestamp)
        }
    }

    /**
     * Обработка pull-to-refresh
     */
    override fun onRefresh() {
        // The flag is raised before launching so the indicator shows at once, and loadMatches
        // clears it on success or error.
        loadingState.update { true }

        val timestamp = resultsBridge.sportIdFlow.value ?: System.currentTimeMillis()

        launch {
            // Passing false keeps the current content on screen instead of resetting it to
            // Loading.
            loadMatches(isDateChanged = false, timestamp)
        }
    }

    /**
     * Загрузка данных
     */
    private suspend fun loadMatches(isDateChanged: Boolean, timestamp: Long) {
        runCatching {
            if (isDateChanged) {
                // Полная перезагрузка - сбрасываем на Loading
                resourceState.update { Resource2.Loading() }
                // On a full reload the Loading view takes over, so the refresh indicator is
                // dropped.
                loadingState.update { false }
            }

            // Загружаем данные не быстрее минимального времени выполнения
            val startTime = System.currentTimeMillis()
            // As an example, if the repository answers in 90 ms, the coroutine waits another 160
            // ms before the result is used.
            val minExecutionTime = 250L
            try {
                val matches = resultsRepository.loadResults(timestamp, sport)
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed < minExecutionTime) {
                    val remaining = minExecutionTime - elapsed
                    logger.debug("delay ${remaining}ms, then return", "minExecutionTime")
                    delay(remaining)
                }
                matches
            } catch (error: Throwable) {
                // Cancellation is rethrown at once, skipping the minimum-time delay.
                if (error.isCancellation()) {
                    throw error
                }
                // Failures are held to the same minimum time, so a fast error does not flash on
                // screen.
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed < minExecutionTime) {
                    val remaining = minExecutionTime - elapsed
                    logger.debug("delay ${remaining}ms, then throw", "minExecutionTime")
                    delay(remaining)
                }
                // Rethrowing lets runCatching record the failure for onFailure.
                throw error
            }
        }.onSuccess { matches ->
            // Успех
            resourceState.update {
                // The stored date is the requested timestamp, which loadMatchesAt later compares
                // for its same-day check.
                Resource2.Success(
                    MatchesByDate(
                        date = timestamp,
                        matches = matches
                    )
                )
            }
            loadingState.update { false }
        }.onFailure { error ->
            // Ошибка
            if (error is CancellationException) {
                // A cancellation that carries a cause is shown as an error with that cause. One
                // without a cause leaves both the resource and the refresh flag unchanged.
                val throwable = error.cause

                if (throwable != null) {
                    resourceState.update { Resource2.Error(throwable = throwable) }
                    loadingState.update { false }
                }
            } else {
                // Any other failure becomes the error resource, which the mapper turns into an
                // error UI state.
                resourceState.update { Resource2.Error(throwable = error) }
                loadingState.update { false }
            }
        }
    }

    /**
     * The event is logged before navigating.
     */
    override fun onMatchClick(match: Match) {
        val event = ClickMatchEvent(ClickMatchEvent.From.MATCH_NAME, match, ResultsConstants.resultsScreen)
        appReport.logEvent(event)

        // The chain is built from the whole loaded day, not from the search-filtered list, and it
        // is empty when no data is loaded.
        val matches = when (val resource = resourceState.value) {
            is Resource2.Error -> emptyList()
            is Resource2.Loading -> emptyList()
            is Resource2.Success -> resource.data.matches
        }

        navigate(
            navCmd = MatchNavCmd(
                match,
                match.id,
                ResultsConstants.resultsScreen,
                matches.toMatchChain()
            )
        )
    }
}
