/*
 * Shows or hides an AppDivider with a fade, driven by a boolean. The divider always spans the full
 * width.
 */
package com.work.app.ui.mainFlow.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.uiCoreCompose.components.divider.AppDivider

/**
 * The AnimatedVisibilityScope receiver makes this lambda match the content parameter type of
 * AnimatedVisibility.
 */
val dividerLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    AppDivider()
}

@Composable
fun UsualDivider(modifier: Modifier, visible: Boolean) {
    // Both fades last 220 ms. After the exit fade finishes, AnimatedVisibility removes the divider
    // from composition.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        enter = fadeIn(animationSpec = tween(220)),
        exit = fadeOut(animationSpec = tween(220)),
        content = dividerLambda
    )
}
