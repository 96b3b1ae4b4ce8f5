/*
 * Shows an older coefficient as struck-through text in the secondary text colour that fades in and
 * out. Both its visibility and its text come from CoefficientChangedEffectUiState. The fades use
 * their own transitions rather than those in BettingUIConstants.
 */
package com.work.app.uiCoreCompose.components.betting.coefficients.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import com.work.app.uiCoreCompose.components.betting.coefficients.model.CoefficientChangedEffectUiState
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Fade-in and fade-out share this single spec, so both last 666 ms with the same easing.
 */
private val spec = tween<Float>(
    durationMillis = 666,
    easing = FastOutLinearInEasing
)

/**
 * These are public top-level values, so other code can reuse these fades by importing them.
 */
val enterTransition: EnterTransition = fadeIn(animationSpec = spec)
val exitTransition: ExitTransition = fadeOut(animationSpec = spec)

@Composable
fun PreviousCoefficientComponent(modifier: Modifier = Modifier, style: TextStyle = display20Bold, coefficientChangedEffectUiState: CoefficientChangedEffectUiState) {
    AnimatedVisibility(
        visible = coefficientChangedEffectUiState.isVisible,
        modifier = modifier,
        enter = enterTransition,
        exit = exitTransition
    ) {
        // copy keeps every other property of the caller's style and changes only the decoration to
        // LineThrough, so the caller's size and weight still apply.
        Text(
            text = coefficientChangedEffectUiState.text,
            modifier = Modifier
                .padding(end = itemSpacing)
                .wrapContentSize(),
            color = AppTheme.appColorScheme.textSecondary,
            style = style.copy(textDecoration = TextDecoration.LineThrough)
        )
    }
}
