/*
 * Holds the last emitted CalendarDialogUiState in remembered Compose state and renders the dialog
 * only while that state is non-null. Dismissing or picking a date clears it, and the next emission
 * opens the dialog again. The second overload is the stateless dialog, which limits picks to a
 * range of milliseconds.
 */
package com.work.app.uiCoreCompose.components.calendarDialog

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.olimp.app.R
import com.work.app.uiCoreCompose.utils.collectFlowInLaunchedEffect

/**
 * Opens the date picker each time the contract emits a UI state, and reports the picked date back
 * to it. Between emissions nothing is shown.
 */
@Composable
fun CalendarDialog(contract: CalendarDialogContract) {
    // Plain remember, so a state that is showing is lost when the composable leaves composition.
    val shownState = remember { mutableStateOf<CalendarDialogUiState?>(null) }
    contract.uiState.collectFlowInLaunchedEffect { shownState.value = it }
    // Returning early composes no dialog at all while nothing is pending.
    val state = shownState.value ?: return
    // The state is cleared before onDateSelected runs, so the dialog closes even if the contract
    // never emits again.
    CalendarDialog(
        onDismissRequest = { shownState.value = null },
        startMillis = state.minDateMills,
        endMillis = state.maxDateMills,
        selectedMillis = state.selectedDateMills,
        onDateSelected = {
            shownState.value = null
            contract.onDateSelected(it)
        },
    )
}

/**
 * A date picker dialog over [startMillis]..[endMillis] (epoch milliseconds), opened on
 * [selectedMillis]. Confirming with no date picked only closes it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CalendarDialog(
    onDismissRequest: () -> Unit,
    startMillis: Long,
    endMillis: Long,
    selectedMillis: Long,
    onDateSelected: (Long) -> Unit,
) {
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = selectedMillis,
        selectableDates = object : SelectableDates {
            // The picker passes each date as its UTC midnight, so with startMillis at 10:00 UTC
            // that first day is already out of range.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean = utcTimeMillis in startMillis..endMillis
        },
    )
    // The cancel button and an outside tap both go to onDismissRequest.
    DatePickerDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = {
                val picked = datePickerState.selectedDateMillis
                if (picked != null) onDateSelected(picked) else onDismissRequest()
            }) {
                Text(stringResource(R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismissRequest) {
                Text(stringResource(R.string.cancel))
            }
        },
    ) {
        DatePicker(state = datePickerState)
    }
}
