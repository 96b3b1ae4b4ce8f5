package com.work.app.ui.betFlow.success

import com.work.app.model.OnClosedWith
import com.work.app.ui.betFlow.success.model.ContentUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Defines the contract for the bet success dialog: its observable UI state
 * and the actions it exposes.
 */
interface BetSuccessDialogContract {
    /**
     * A [StateFlow] that emits the current UI state of the bet success dialog.
     *
     * @see com.work.app.ui.betFlow.success.model.ContentUiState
     */
    val uiState: StateFlow<ContentUiState>
    /**
     * A flow that emits an [OnClosedWith] event when the bet success dialog is closed.
     */
    val closedEvents: Flow<OnClosedWith>

    /**
     * Starts processing of data and events.
     */
    fun start()

    /**
     * Stops processing of data and events.
     */
    fun stop()

    /**
     * Handles the "Continue" action.
     */
    fun onContinue()

    /**
     * Handles the "Dismiss" action.
     */
    fun onDismiss()

    /**
     * Closes the dialog.
     */
    fun close()

    /**
     * Handles the "View My Bets" action.
     */
    fun onViewBets()

    /**
     * Handles the "Retry" action.
     */
    fun onRetry()
}
