package com.work.app.ui.networkViewerFlow.exploreHttpData

import androidx.compose.runtime.State
import com.work.app.ui.networkViewerFlow.exploreHttpData.model.ContentUiState
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import kotlinx.coroutines.flow.StateFlow

internal interface NVExploreHttpDataContract {
    /**
     * The screen collects this flow for rendering.
     */
    val uiState: StateFlow<ContentUiState>
    val textFieldContract: TextFieldContractImpl
    /**
     * A Compose State that is read directly during composition, not collected like uiState.
     */
    val searchVisible: State<Boolean>

    fun share()
    fun stopSearch()
    fun startSearch()

    /**
     * Runs the loading pass again (the data view's collapse and the idle and no-data views ask for it).
     */
    fun onRetry()
}
