/*
 * A fixed ResultsContract for previews: it serves the UiState passed in as a StateFlow nobody
 * changes, empty calendar and sport flows, a fresh ResultsBridgeImpl and the preview unauthorized
 * contract, so a preview renders exactly the state it was built with.
 */
package com.work.app.ui.resultsFlow.impl

import com.work.api.model.Sport
import com.work.app.model.Action
import com.work.app.ui.resultsFlow.ResultsBridge
import com.work.app.ui.resultsFlow.ResultsContract
import com.work.app.ui.resultsFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.calendarDialog.CalendarDialogUiState
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import com.work.app.uiCoreCompose.components.unauthorized.impl.PreviewUnauthorizedContract
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow

class PreviewResultsContract(uiState: UiState<ContentUiState>) : ResultsContract {
  /**
   * Exposed only as StateFlow, so this value stays the constructor argument for the object's
   * lifetime.
   */
  override val uiState2: StateFlow<UiState<ContentUiState>> = MutableStateFlow(uiState)
  override val unauthorizedContract: UnauthorizedContract = PreviewUnauthorizedContract
  override val uiState = emptyFlow<CalendarDialogUiState>()
  override val bridge: ResultsBridge = ResultsBridgeImpl()
  /**
   * Not part of the contract; it is always null here.
   */
  val currentSportState: StateFlow<Sport?> = MutableStateFlow(null)
  override val sportFlow = emptyFlow<Sport?>()
  /**
   * Nothing emits into this flow, so collectors never receive a sport.
   */
  override val eventFlow = MutableSharedFlow<Sport>()

  /**
   * Every callback is a no-op, so taps in a preview change no state.
   */
  override fun onRefresh() {}
  override fun onDateSelected(timestamp: Long) {}
  override fun onSportSelected(sport: Sport) {}
  override fun onActionSelected(action: Action) {}

  override fun refresh() {}
  override fun setLoading(loading: Boolean) {}
  override fun selectSport(sport: Sport) {}
}
