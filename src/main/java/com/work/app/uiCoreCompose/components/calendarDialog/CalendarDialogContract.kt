/*
 * Exposes dialog state as a flow and receives selected dates in milliseconds.
 */
package com.work.app.uiCoreCompose.components.calendarDialog

import kotlinx.coroutines.flow.Flow

interface CalendarDialogContract {

    val uiState: Flow<CalendarDialogUiState>

    fun onDateSelected(dateMillis: Long)
}
