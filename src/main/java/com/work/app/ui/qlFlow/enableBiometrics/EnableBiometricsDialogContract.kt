/*
 * Connects the biometrics dialog to its logic: the UI collects the flows and calls the methods,
 * and biometricSuccess and biometricFailure are fed by the system prompt's callback.
 */
package com.work.app.ui.qlFlow.enableBiometrics

import com.work.app.model.OnClosedWith
import com.work.app.ui.qlFlow.enableBiometrics.model.ContentUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface EnableBiometricsDialogContract {

    val closeEvents: Flow<OnClosedWith>
    val biometricEvents: SharedFlow<Long>

    val contentState: StateFlow<ContentUiState>

    fun enable()
    fun close()
    fun biometricSuccess()
    fun biometricFailure(message: String)
}
