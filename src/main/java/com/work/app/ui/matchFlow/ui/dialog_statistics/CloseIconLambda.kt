/*
 * Defines a composable lambda that draws the filled close icon at 17 dp. Its null content
 * description marks it as decorative, so screen readers announce no label.
 */
package com.work.app.ui.matchFlow.ui.dialog_statistics

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private val closeIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = null,
        modifier = Modifier.size(17.dp)
    )
}
