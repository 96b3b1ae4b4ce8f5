/*
 * Provides a full-screen centered spinner and a blocking dialog that shows it, both as reusable
 * composable values. dialogLambda has an AnimatedVisibilityScope receiver, so it can be passed
 * straight in as AnimatedVisibility content.
 */
package com.work.app.ui.mainFlow.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.animation.AnimatedVisibilityScope

val progressIndicatorLambda = @Composable {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(48.dp), strokeWidth = 3.dp)
    }
}

val dialogLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        ),
        content = progressIndicatorLambda
    )
}
