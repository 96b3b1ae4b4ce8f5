/*
 * Wraps the Material 3 Scaffold with a transparent container and zero content window insets. As a
 * result, the parent's background shows through, and the padding handed to content covers only the
 * Scaffold's own bars, not system bars.
 */
package com.work.app.uiCoreCompose.composables

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun MonoColoredScaffold(
    topBar: @Composable () -> Unit,
    modifier: Modifier,
    snackbarHost: (@Composable () -> Unit)? = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // A null snackbarHost is replaced with an empty composable, since this slot takes a non-null
    // lambda.
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        // The sign-in flows pass null for no snackbar host.
        snackbarHost = snackbarHost ?: {},
        containerColor = Color.Transparent,
        contentWindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
        content = { paddings ->
            content(paddings)
        }
    )
}
