/*
 * Turns load results into UiState values for the results screen. Loading and empty success are
 * single instances built once and returned on every call; errors are wrapped with
 * buildErrorUiState and code 4100. toSuccess builds one page per sport by list position, gets the
 * sport row items from the horizontal sports mapper and picks the current page by sport id.
 */
package com.work.app.ui.resultsFlow.impl

import com.work.api.model.Sport
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.sportAll
import com.work.app.ui.resultsFlow.ResultsContentMapper
import com.work.app.ui.resultsFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.horizontalSports.HorizontalSportsContentMapper
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.util.buildErrorUiState

class ResultsContentMapperImpl(
  private val errorMessageHandler: ErrorMessageHandler,
  private val horizontalSportsContentMapper: HorizontalSportsContentMapper,
) : ResultsContentMapper {

  /**
   * The empty success opens page 0 on sportAll with no pages or items.
   */
  private val successState = UiState.Success(
    data = ContentUiState(
      pages = emptyList(),
      sportItems = emptyList(),
      currentPage = ContentUiState.Page(index = 0, sport = sportAll),
    )
  )
  private val loadingState = UiState.Loading<ContentUiState>(null)

  override fun toError(throwable: Throwable): UiState.Error<ContentUiState> = UiState
    .Error(buildErrorUiState(4100, throwable, errorMessageHandler))

  override fun toLoading(): UiState.Loading<ContentUiState> = loadingState
  override fun toEmptySuccess(): UiState.Success<ContentUiState> = successState

  /**
   * With an empty sports list, pages.last() throws NoSuchElementException.
   */
  override fun toSuccess(currentSport: Sport, sports: List<Sport>): UiState.Success<ContentUiState> {
    // For sports [A, B, C] this gives pages (0, A), (1, B), (2, C); a current sport with B's id
    // selects page 1, and an unknown one selects page 2.
    val pages = sports.mapIndexed { index, sport -> ContentUiState.Page(index, sport) }

    return UiState.Success(
      data = ContentUiState(
        pages = pages,
        sportItems = horizontalSportsContentMapper.mapToItems(currentSport, sports),
        // Falls back to the last page when the current sport is not among the pages
        currentPage = pages.find { it.sport.id == currentSport.id } ?: pages.last(),
      )
    )
  }
}
