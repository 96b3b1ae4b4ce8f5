/*
 * Holds the selected date and its allowed range as epoch milliseconds, with both the selection and
 * the maximum defaulting to the moment of construction.
 */
package com.work.app.uiCoreCompose.components.calendarDialog

data class CalendarDialogUiState(
    val selectedDateMills: Long = System.currentTimeMillis(),
    // 1900-01-01T00:00:00Z
    val minDateMills: Long = -2208988800000L,
    val maxDateMills: Long = System.currentTimeMillis(),
)
