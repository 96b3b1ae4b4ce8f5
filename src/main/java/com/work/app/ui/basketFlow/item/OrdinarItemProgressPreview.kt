/*
 * Shows a 24 dp circular progress spinner with a 2 dp stroke, for use inside animated-visibility
 * content.
 */
package com.work.app.ui.basketFlow.item

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AnimatedVisibilityScope.OrdinarItemProgressPreview() {

    // No progress value is given, so the spinner turns without end, and the receiver scope is not
    // used.
    CircularProgressIndicator(
        modifier = Modifier
            .size(24.dp),
        strokeWidth = 2.dp,
    )
}
