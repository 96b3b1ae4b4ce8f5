/*
 * Defines what the web games screen reads and calls: a content state, a balance state and
 * wannaLoad. Through its parent interfaces, the same object also receives item and error actions.
 */
package com.work.app.ui.webGamesFlow

import com.work.app.ui.webGamesFlow.event.WebGameListener
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.balance.BalanceState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.uiState.UiState

import kotlinx.coroutines.flow.StateFlow

interface WebGamesContract : WebGameListener, ActionListener {
    val uiState: StateFlow<UiState<List<FlexibleComposeItem>>>
    val balanceState: StateFlow<BalanceState>
    fun wannaLoad()
}
