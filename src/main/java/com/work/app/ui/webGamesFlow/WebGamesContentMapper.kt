package com.work.app.ui.webGamesFlow

import com.work.app.ui.webGamesFlow.item.WebGameItem
import com.work.api.model.WebGame
import com.work.app.model.Screen
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState

/**
 * mapItems gives one grid item per game; mapErrorState builds the error view for a failed screen.
 */
interface WebGamesContentMapper {
    fun mapItems(items: List<WebGame>): ArrayList<WebGameItem>
    fun mapErrorState(screen: Screen, throwable: Throwable): ErrorUiState

}
