/*
 * Shows or hides its content with an animation anchored at the top edge, wrapping the content in a
 * top-aligned column. On entry, the height expands downward over 250 ms while the content springs
 * up from scale 0. On exit, the height shrinks toward the top and the scale goes to 0 over 250 ms.
 * Meanwhile the alpha fades out over 200 ms, so the content is invisible before the collapse ends.
 */
package com.work.app.ui.matchFlow.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin

@Composable
fun StakeAnimationContainer(
    visible: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    AnimatedVisibility(
        modifier = modifier,
        visible = visible,
        enter = expandVertically(
            animationSpec = tween(250),
            expandFrom = Alignment.Top
        ) + scaleIn(
            animationSpec = spring(
                dampingRatio = Spring.DampingRatioLowBouncy,
                stiffness = Spring.StiffnessMediumLow
            ),
            transformOrigin = TransformOrigin(0.5f, 0f),
            initialScale = 0f
        ),
        exit = shrinkVertically(
            animationSpec = tween(250),
            shrinkTowards = Alignment.Top
        ) + scaleOut(
            animationSpec = tween(250),
            transformOrigin = TransformOrigin(0.5f, 0f),
            targetScale = 0f
        ) + fadeOut(
            animationSpec = tween(200),
            targetAlpha = 0f
        )
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}
