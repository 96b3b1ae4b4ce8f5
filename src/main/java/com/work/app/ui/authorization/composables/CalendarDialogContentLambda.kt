/*
 * Draws a black full-screen backdrop around the calendar dialog and links the dialog's callbacks
 * to local state. Closing the dialog or picking a date hides it, and a picked date is stored.
 */
package com.work.app.ui.authorization.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

// Full-screen box that hosts the calendar dialog with its own open and date state.
internal object CalendarDialogContentLambda {
    /**
     * Both states are remembered, so they survive recomposition but reset when this lambda leaves
     * composition. The dialog starts open with no date, and tapping the backdrop also closes it.
     */
    val instance: @Composable () -> Unit = {
        val isOpened = remember { mutableStateOf(true) }
        val dateStamp = remember { mutableStateOf<Long?>(null) }
        Box(modifier = Modifier
            .fillMaxSize()
            .background(Color.Black, RectangleShape)
            .clickable(onClick = { isOpened.value = false }),
            content = {
                CalendarDialog(
                    isOpened.value,
                    { isOpened.value = false },
                    dateStamp.value,
                    { dateStamp.value = it; isOpened.value = false }
                )
            })
    }
}
