/*
 * Turns the live-sports Resource2 into a top bar state and a content state. Both builders first
 * sort the loaded sports by the configured id order through SportsSorting. They then map an empty
 * result, loading and errors to their own states. pickSport chooses the default selection when
 * none is set: it prefers the sport matching the constructor's sportId and otherwise falls back to
 * the first sorted sport.
 */
package com.work.app.ui.liveFlow.impl

import com.work.api.model.Sport
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.Resource2
import com.work.app.other.SportsSorting
import com.work.app.storage.StatisticStorage
import com.work.app.ui.liveFlow.LiveContentMapper
import com.work.app.ui.liveFlow.model.ContentUiState
import com.work.app.ui.liveFlow.model.TopBarUiState
import com.work.app.uiCoreCompose.components.horizontalSports.HorizontalSportsContentMapper
import com.work.app.util.buildErrorUiState

class LiveContentMapperImpl(
    private val sportsSorting: SportsSorting,
    private val sportId: Int,
    private val statisticStorage: StatisticStorage,
    private val errorMessageHandler: ErrorMessageHandler,
    private val horizontalSportsContentMapper: HorizontalSportsContentMapper,
) : LiveContentMapper {

    private val emptyState = ContentUiState.Empty
    private val nothingState = TopBarUiState.Nothing
    private val loadingState = ContentUiState.Loading
    private val topBarLoadingState = TopBarUiState.Loading

    override fun pickSport(sports: List<Sport>): Sport {
        // -1 means no preset sport: match against the id kept in the statistic storage
        if (sportId == -1) {
            // With sportId -1, the sport whose id equals statisticStorage.retryCount wins, and
            // otherwise the first item is used. first() throws on an empty list, so callers must
            // pass a non-empty list.
            return sports.firstOrNull { it.id == statisticStorage.retryCount } ?: sports.first()
        }
        return sports.firstOrNull { it.id == sportId } ?: sports.first()
    }

    override fun buildTopBar(
        resource: Resource2<List<Sport>>,
        selectedSport: Sport?,
        sportsIdsSorting: List<Int>,
    ): TopBarUiState {
        return when (resource) {
            is Resource2.Success -> {
                val sports = sportsSorting.sortSports(resource.data, sportsIdsSorting)
                if (sports.isEmpty()) {
                    nothingState
                } else {
                    // An explicit selection takes priority. pickSport runs only on this branch,
                    // after the emptiness check, so its first() cannot throw.
                    val selected = selectedSport ?: pickSport(sports)
                    TopBarUiState.Success(horizontalSportsContentMapper.mapToItems(selected, sports))
                }
            }

            is Resource2.Loading -> topBarLoadingState
            is Resource2.Error -> nothingState
        }
    }

    override fun buildContent(
        resource: Resource2<List<Sport>>,
        sportsIdsSorting: List<Int>,
    ): ContentUiState {
        // The top bar turns an error into Nothing, but the content side reports the throwable
        // through buildErrorUiState with code 4100. LiveViewModel passes the same code to
        // dispatchById for its retry action.
        return when (resource) {
            is Resource2.Success -> {
                val sports = sportsSorting.sortSports(resource.data, sportsIdsSorting)
                if (sports.isEmpty()) {
                    emptyState
                } else {
                    ContentUiState.Success(sports)
                }
            }

            is Resource2.Loading -> loadingState
            is Resource2.Error -> ContentUiState.Error(
                buildErrorUiState(4100, resource.throwable, errorMessageHandler)
            )
        }
    }
}
