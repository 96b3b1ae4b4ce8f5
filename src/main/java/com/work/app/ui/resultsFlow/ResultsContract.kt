/*
 * Defines what the results UI can observe and call: it joins the horizontal sports, calendar
 * dialog and error-action contracts, then adds a bridge, state flows and commands.
 */
package com.work.app.ui.resultsFlow

import com.work.api.model.Sport
import com.work.app.ui.resultsFlow.model.ContentUiState
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.calendarDialog.CalendarDialogContract
import com.work.app.uiCoreCompose.components.horizontalSports.HorizontalSportsContract
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface ResultsContract: HorizontalSportsContract, CalendarDialogContract, ActionListener {
    val bridge: ResultsBridge
    fun refresh()

    val unauthorizedContract: UnauthorizedContract
    val uiState2: StateFlow<UiState<ContentUiState>>
    /**
     * A plain Flow, not a StateFlow, so it offers no current value to read synchronously.
     */
    val sportFlow: Flow<Sport?>

    fun selectSport(sport: Sport)
    fun setLoading(loading: Boolean)
}
