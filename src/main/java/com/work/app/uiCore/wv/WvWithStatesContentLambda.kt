/*
 * Private composable content that shows only an indeterminate circular progress indicator inside
 * an animated visibility scope.
 */
package com.work.app.uiCore.wv

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

@Composable
private fun AnimatedVisibilityScope.wvWithStatesContentLambda() {
    CircularProgressIndicator()
}
