/*
 * A fixed WebGamesContract for previews. The UI state stays in Loading, the balance comes from the
 * preview objects, and every action method does nothing.
 */
package com.work.app.ui.webGamesFlow.impl

import com.work.api.model.WebGame
import com.work.app.model.Action
import com.work.app.model.OtherScreens
import com.work.app.ui.webGamesFlow.WebGamesContract
import com.work.app.uiCoreCompose.components.balance.BalanceState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.preview.PreviewObjects
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object PreviewWebGamesContract : WebGamesContract {
    val screen = OtherScreens.FAST_GAMES

    /**
     * This flow only ever holds Loading(null), because nothing in this object writes to it.
     */
    val itemsState: StateFlow<UiState<List<FlexibleComposeItem>>> =
        MutableStateFlow(UiState.Loading(null))

    override val balanceState: StateFlow<BalanceState> =
        MutableStateFlow(PreviewObjects.balanceState)

    override fun wannaLoad() {}

    /**
     * The getter returns the same flow instance each time, so every collector sees one stream.
     */
    override val uiState get() = itemsState
    override fun onGameClick(webGame: WebGame) {}
    override fun onActionSelected(action: Action) {}
}
