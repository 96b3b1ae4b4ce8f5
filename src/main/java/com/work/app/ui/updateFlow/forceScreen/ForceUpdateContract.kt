package com.work.app.ui.updateFlow.forceScreen

import com.work.app.ui.updateFlow.forceScreen.model.ContentUiState
import kotlinx.coroutines.flow.StateFlow

interface ForceUpdateContract {
    /**
     * The single user action the force update screen exposes.
     */
    fun onUpdateClick()

    /** The description and the download progress the screen shows. */
    val contentState: StateFlow<ContentUiState>
}
