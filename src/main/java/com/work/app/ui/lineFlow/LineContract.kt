/*
 * Line screen contract: exposes balance, filter and content state as StateFlows and accepts
 * intents for sport, championship and time-filter selection, search and retry.
 */
package com.work.app.ui.lineFlow

import com.work.api.model.Championship
import com.work.api.model.Sport
import com.work.app.model.TimeFilter
import com.work.app.ui.lineFlow.model.ContentUiState
import com.work.app.ui.lineFlow.model.FiltersUiState
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.balance.BalanceState
import kotlinx.coroutines.flow.StateFlow

interface LineContract : ActionListener {
    fun searchMatches()

    /**
     * Each StateFlow always holds a value, so collectors get the current state at once.
     */
    val balanceState: StateFlow<BalanceState>

    val filtersState: StateFlow<FiltersUiState>

    val contentState: StateFlow<ContentUiState>

    fun selectSport(sport: Sport)
    fun selectChampionship(sport: Sport, championship: Championship)
    fun selectTimeFilter(timeFilter: TimeFilter)
    fun retry()
}
