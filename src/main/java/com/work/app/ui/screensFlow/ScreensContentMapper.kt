/*
 * Exposes the current screens bundle as a state flow and turns a search query plus a possibly null
 * bundle into the list's UI state.
 */
package com.work.app.ui.screensFlow

import com.work.app.ui.screensFlow.model.ScreensBundle
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.uiState.UiState
import kotlinx.coroutines.flow.StateFlow

interface ScreensContentMapper {
    val bundleFlow: StateFlow<ScreensBundle?>

    fun mapItems(
        query: String,
        bundle: ScreensBundle?
    ): UiState<List<FlexibleComposeItem>>
}
