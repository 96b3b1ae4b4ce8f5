/*
 * Interface the dialog reads state and close events from and sends selection and close requests
 * to; each close event carries an OnClosedWith.
 */
package com.work.app.ui.guideMatchTypeFlow

import com.work.app.model.OnClosedWith
import com.work.app.model.UIMatchCardType
import com.work.app.ui.guideMatchTypeFlow.model.ContentUiState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface GuideMatchTypeDialogContract {

    val state: StateFlow<ContentUiState>
    val closedEvents: Flow<OnClosedWith>

    fun selectMatchCardType(matchCardType: UIMatchCardType)

    fun close()
}
