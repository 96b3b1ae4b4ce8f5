/*
 * Content drawn inside an animated visibility scope: a circular progress indicator with a 3 dp
 * stroke.
 */
package com.work.app.ui.wgFlow

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

internal val ProgressIndicatorLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    CircularProgressIndicator(strokeWidth = 3.dp)
}
