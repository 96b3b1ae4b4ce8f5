package com.work.app.ui.webGamesFlow

import com.work.app.model.Screen
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState

/**
 * Both results are untyped; mapErrorState builds the error view for a failed screen.
 */
interface WebGamesContentMapper {
    fun mapItems(content: List<*>): ArrayList<*>
    fun mapErrorState(content: Screen, t: Throwable): ErrorUiState

}
