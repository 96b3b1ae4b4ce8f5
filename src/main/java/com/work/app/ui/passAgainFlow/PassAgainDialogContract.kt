/*
 * Declares what the pass-again sheet needs from its owner: observable content state, close events,
 * and the two user actions.
 */
package com.work.app.ui.passAgainFlow

import com.work.app.model.OnClosedWith
import com.work.app.ui.passAgainFlow.model.ContentUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface PassAgainDialogContract {

    val uiState:StateFlow<ContentUiState>
    val onClosed:Flow<OnClosedWith>

    fun wannaPassAgain()
    fun close()
}
