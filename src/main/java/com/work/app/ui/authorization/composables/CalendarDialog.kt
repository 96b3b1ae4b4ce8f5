/*
 * Shows a Material 3 date picker dialog in which only dates at least 18 years back can be chosen,
 * styled with the app's color scheme. The picker state is remembered from selectedDate, or from a
 * default of now minus 18 years. A LaunchedEffect then resyncs that state whenever selectedDate
 * changes. The dialog is composed only while visible is true, but the state lives outside that
 * branch, so an unconfirmed pick survives hiding and showing. OK passes the chosen millis to
 * onDateSelected; closing the dialog is left to the caller through visible.
 */
package com.work.app.ui.authorization.composables

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.work.app.R
import com.work.app.uiCoreCompose.theme.colors.eventAccentColor
import com.work.app.uiCoreCompose.theme.colors.AccentColor
import com.work.app.uiCoreCompose.theme.theme.AppTheme

import java.util.Calendar
import java.util.Date

/**
 * The opt-in is needed because DatePickerDialog, rememberDatePickerState and SelectableDates are
 * experimental Material 3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CalendarDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    selectedDate: Long?,
    onDateSelected : (Long) -> Unit,
) {
    // When no date is given, the default is the current instant moved back 18 calendar years,
    // keeping today's day and time of day.
    val initialDate = selectedDate ?: Calendar.getInstance().apply {
        add(Calendar.YEAR, -18)
    }.timeInMillis

    // This value only picks which month is shown first, so the default is moved to day 1 of that
    // month; a given selectedDate is used as-is.
    val initialMonthDate = selectedDate ?: Calendar.getInstance().apply {
        add(Calendar.YEAR, -18)
        set(Calendar.DAY_OF_MONTH, 1)
    }.timeInMillis

    // Only dates at least 18 years in the past can be picked.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = initialDate,
        initialDisplayedMonthMillis = initialMonthDate,
        yearRange = (1900..Calendar.getInstance().get(Calendar.YEAR) - 18),
        selectableDates = object : SelectableDates {
            // A fresh cutoff is computed on every call, so the boundary follows the clock while
            // the dialog stays open.
            @OptIn(ExperimentalMaterial3Api::class)
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                val eighteenYearsAgo = Calendar.getInstance().apply {
                    add(Calendar.YEAR, -18)
                }.timeInMillis
                // The comparison is strict, so the cutoff instant itself is excluded. The default
                // initial date was computed a moment earlier, so it falls just before this cutoff
                // and stays selectable.
                return Date(utcTimeMillis) < Date(eighteenYearsAgo)
            }
        }
    )
    // Keyed on selectedDate, so this runs on first composition and again each time the caller
    // passes a new value. A null value resets the picker to now minus 18 years, without the day-1
    // adjustment used for the initial month.
    LaunchedEffect(selectedDate) {
        if (selectedDate != null) {
            datePickerState.selectedDateMillis = selectedDate
            datePickerState.displayedMonthMillis = selectedDate
        } else {
            val defaultDate = Calendar.getInstance().apply {
                add(Calendar.YEAR, -18)

            }.timeInMillis

            datePickerState.selectedDateMillis = defaultDate
            datePickerState.displayedMonthMillis = defaultDate
        }
    }
    // Hiding only drops the dialog from composition; datePickerState and the effect above keep
    // running regardless of visibility.
    if (visible){
        // Overriding primary and onPrimary makes the stock dialog buttons and other
        // primary-colored parts use the app's brand and content colors.
        CompositionLocalProvider(LocalContentColor provides AppTheme.appColorScheme.content) {
            MaterialTheme(
                colorScheme = MaterialTheme.colorScheme.copy(
                    primary = AppTheme.appColorScheme.brand,
                    onPrimary = AppTheme.appColorScheme.content,
                )
            ) {
                // RoundedCornerShape(10) means 10 percent corners. The date formatter renders the
                // headline as weekday, day and short month. showModeToggle = false hides the
                // switch to text entry, so dates can only be tapped.
                DatePickerDialog(
                    onDismissRequest = onDismiss,
                    confirmButton = {
                        TextButton(
                            onClick = {
                                datePickerState.selectedDateMillis?.let {
                                    // This runs only when a date is selected, and it leaves the
                                    // dialog open; the caller must set visible to false.
                                    onDateSelected(it)
                                }
                            },
                            content = {
                                Text(
                                    stringResource(R.string.calendar_ok),
                                )
                            }
                        )
                    },
                    dismissButton = {
                        TextButton(
                            onClick = onDismiss,
                            content = {
                                Text(
                                    stringResource(R.string.calendar_cancel),
                                )
                            }
                        )
                    },
                    shape = RoundedCornerShape(10),
                    tonalElevation = 0.dp,
                    colors = DatePickerDefaults.colors(
                        containerColor =  AppTheme.appColorScheme.container
                    ),
                    content = {
                        val dateFormat = DatePickerDefaults.dateFormatter(selectedDateSkeleton = "EE, dd MMM")

                        DatePicker(
                            state = datePickerState,
                            dateFormatter = dateFormat,
                            colors = DatePickerDefaults.colors(
                                containerColor = AppTheme.appColorScheme.container,
                                titleContentColor = AppTheme.appColorScheme.content,
                                headlineContentColor = AppTheme.appColorScheme.content,
                                weekdayContentColor = AppTheme.appColorScheme.content,
                                subheadContentColor = AppTheme.appColorScheme.content,
                                yearContentColor = AppTheme.appColorScheme.content,
                                currentYearContentColor = AccentColor,
                                selectedYearContentColor = AppTheme.appColorScheme.content,
                                selectedYearContainerColor = eventAccentColor,
                                dayContentColor = AppTheme.appColorScheme.content,
                                selectedDayContentColor = AccentColor,
                                selectedDayContainerColor = eventAccentColor,
                            ),
                            showModeToggle = false,
                        )
                    }
                )
            }
        }
    }
}
