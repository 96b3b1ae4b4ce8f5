/*
 * Renders the update button whose background shows download progress and whose label switches
 * between an update prompt and a downloading text with a percentage. The ProgressUiState passed in
 * picks a 0..1 target, a remembered Animatable moves toward that target in a LaunchedEffect, and
 * the label and background both read that Animatable. The button is clickable only in the
 * NoProgress state.
 */
package com.work.app.ui.updateFlow.common.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.res.stringResource
import com.olimp.app.R
import com.work.app.ui.updateFlow.common.model.ProgressUiState
import com.work.app.uiCoreCompose.components.button.BaseButton
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.zeroPadding
import app.ui.drawing.ProgressBarDrawBehind

@Composable
fun UpdateButton(
    modifier: Modifier,
    onClick: () -> Unit,
    uiState: ProgressUiState,
) {
    // Maps the state to a 0..1 fraction; for example AnimProgressTo with value 45 gives 0.45,
    // NoAnimProgressTo gives 0, and NoProgress gives 1 (full bar).
    val progressValue: Float =
        when (uiState) {
            is ProgressUiState.AnimProgressTo -> uiState.value / 100f
            is ProgressUiState.NoAnimProgressTo -> 0 / 100f
            is ProgressUiState.NoProgress -> 1f
        }
    // Remembered without keys, so the initial value comes only from the first composition; later
    // changes reach it through the effect below.
    val animatable = remember { Animatable(progressValue) }

    // Restarts on each new uiState and cancels any animation still running for the previous one.
    LaunchedEffect(uiState) {
        when (uiState) {
            is ProgressUiState.NoAnimProgressTo -> {
                animatable.snapTo(progressValue)
            }

            is ProgressUiState.AnimProgressTo -> {
                // Animates over uiState.delay milliseconds, cast to Int; a delay of 300 moves from
                // the current value to 0.45 over 300 ms.
                animatable.animateTo(
                    progressValue,
                    tween(uiState.delay.toInt()),
                )
            }

            is ProgressUiState.NoProgress -> {
                animatable.snapTo(progressValue)
            }
        }
    }

    BaseButton(
        isEnabled = uiState is ProgressUiState.NoProgress,
        onClick = onClick,
        modifier = modifier,
        contentPadding = zeroPadding,
    ) { params ->
        // string resource of the button label
        val btnText =
            remember(uiState) {
                // The label is the update prompt when idle and the downloading text otherwise.
                derivedStateOf { if (uiState is ProgressUiState.NoProgress) R.string.update else R.string.downloading_with_dots }
            }
        // text appended to the label
        val progressText =
            remember(uiState) {
                // Reads animatable.value, so the percentage follows the animation frame by frame;
                // 0.45 becomes "45 %", and the fraction is truncated rather than rounded.
                derivedStateOf { if (uiState is ProgressUiState.NoProgress) "" else "${(animatable.value * 100).toInt()} %" }
            }
        val defaultColor =
            AppTheme.appColorScheme.run {
                if (isDark) surfaceDim else backgroundSecondary
            }
        val progressColor = params.buttonType.containerColor(true)
        val modifier1 =
            Modifier
                .fillMaxWidth()
                .height(params.height)
                .drawBehind(
                    remember(defaultColor, animatable, progressColor) {
                        // Rebuilt only when a colour or the Animatable instance changes, not on
                        // each progress tick.
                        ProgressBarDrawBehind(
                            backgroundColor = defaultColor,
                            progressAnimatable = animatable,
                            progressColor = progressColor,
                        )
                    },
                )
        Box(modifier1, contentAlignment = Alignment.Center) {
            // trim() strips the surrounding whitespace from the joined label and percentage.
            Text(
                text = "${stringResource(btnText.value)}${progressText.value}".trim(),
                modifier = Modifier.padding(horizontal = horizontalPadding),
                color = params.buttonType.contentColor(true),
                style = params.buttonHeight.textStyle,
            )
        }
    }
}
