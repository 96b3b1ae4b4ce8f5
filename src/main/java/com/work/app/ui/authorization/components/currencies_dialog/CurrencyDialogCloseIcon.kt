/*
 * Close icon content for the currencies dialog, drawn at 17 dp.
 */
package com.work.app.ui.authorization.components.currencies_dialog

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Stored as a composable lambda value, not a function; contentDescription is null, so
 * accessibility services get no label.
 */
internal val CurrencyDialogCloseIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = null,
        modifier = Modifier.size(17.dp),
    )
}
