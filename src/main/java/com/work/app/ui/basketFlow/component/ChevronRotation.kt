/*
 * Draws a 24 dp chevron icon whose rotation is animated from a shared expanded flag, so whichever
 * caller toggles expandedState also drives the turn.
 */
package com.work.app.ui.basketFlow.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
internal fun AnimatedVisibilityScope.ChevronRotation(expandedState: MutableState<Boolean>) {
    // The target is -180 degrees when expanded and 0 when collapsed. A toggle during a running 300
    // ms tween animates from the current angle rather than jumping.
    val rotation by animateFloatAsState(
        targetValue = if (expandedState.value) -180f else 0f,
        animationSpec = tween(durationMillis = 300),
        label = "System popup chevron rotation"
    )
    Icon(
        painter = painterResource(R.drawable.ic_chevron),
        modifier = Modifier
            .size(24.dp)
            .rotate(rotation),
        tint = AppTheme.appColorScheme.iconPrimary,
        contentDescription = "System popup chevron"
    )
}
