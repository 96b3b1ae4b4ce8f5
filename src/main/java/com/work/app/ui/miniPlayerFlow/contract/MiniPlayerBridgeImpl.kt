/*
 * Holds the mini player's shared state as a process-wide singleton: a nullable UI state flow, a
 * flag choosing how expansion opens the match, and a shared flow of open-match requests. Writers
 * use the mutable members, and readers collect the read-only views.
 */
package com.work.app.ui.miniPlayerFlow.contract

import com.work.app.AppSession
import com.work.app.ui.miniPlayerFlow.MiniPlayerBridge
import com.work.app.ui.miniPlayerFlow.model.MiniPlayerUiState
import com.work.videosapi.model.MatchVideoInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

object MiniPlayerBridgeImpl : MiniPlayerBridge {

    val mutableUiState = MutableStateFlow<MiniPlayerUiState?>(null)
    val uiState: StateFlow<MiniPlayerUiState?> = mutableUiState

    var wannaOpenMatch = false

    /**
     * With no replay or buffer, emit suspends until every current collector receives the value,
     * and a value emitted with no collectors is dropped.
     */
    val openMatchEvents = MutableSharedFlow<MatchVideoInfo.Success>()
    val openMatchEventFlow: SharedFlow<MatchVideoInfo.Success> = openMatchEvents

    /**
     * Setting the state to null makes later expandPlayer and closePlayer calls return early, and
     * this also resets AppSession.isFlagSet.
     */
    override fun onAction() {
        mutableUiState.update { null }
        AppSession.isFlagSet = false
    }
}
