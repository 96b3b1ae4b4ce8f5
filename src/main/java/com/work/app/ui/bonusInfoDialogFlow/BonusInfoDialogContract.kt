/*
 * Declares what the bonus info dialog needs from its owner: observable content, a stream of close
 * reasons it collects to hide itself, and callbacks for back navigation, close reasons and
 * dismissal.
 */
package com.work.app.ui.bonusInfoDialogFlow

import com.work.app.model.OnClosedWith
import com.work.app.report.event.CloseBonusInfoEvent
import com.work.app.ui.bonusInfoDialogFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface BonusInfoDialogContract : FlexibleCallback {
    val contentState: StateFlow<ContentUiState>
    val closeEvents: Flow<OnClosedWith>

    fun onNavigateBack()
    fun onCloseBy(closeBy: CloseBonusInfoEvent.CloseBy)
    fun dismiss()
}
