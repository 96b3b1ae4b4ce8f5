/*
 * Defines what the sport filter dialog needs from its owner: list state, streams that open and
 * reset the sheet, and handlers for sport clicks and dismissal.
 */
package com.work.app.ui.sportFilterDialogFlow

import com.work.api.model.Sport
import com.work.app.ui.sportFilterDialogFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface SportFilterDialogContract : FlexibleCallback {
    val uiState: StateFlow<ContentUiState>
    fun observeSelectedSportId(): Flow<Long>
    fun observeResetRequests(): Flow<Long>

    fun onSportClick(sport: Sport)
    fun dismiss()
}
