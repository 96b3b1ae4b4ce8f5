/*
 * Draws the line under an amount input, which is either one error text or a min and a max hint,
 * depending on the current AmountHintsUiState. A shake controller links the effect stream to the
 * outer box. shakeLaunchedEffect triggers shakes from amountEffects, and applyShake moves the
 * whole hint area. An error is placed with the label or the input modifier according to its
 * format. Hints always use hintsModifier.
 */
package com.work.app.uiCoreCompose.components.amount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.work.app.uiCoreCompose.components.amount.model.AmountHintsUiState
import com.work.app.uiCoreCompose.effects.shakeLaunchedEffect
import com.work.app.uiCoreCompose.shake.applyShake
import com.work.app.uiCoreCompose.shake.rememberShakeController
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun AmountHintsComponent(
    modifier: Modifier = Modifier,
    hintsModifier: Modifier,
    amountEffects: AmountEffects,
    amountHintsUiState: State<AmountHintsUiState>,
    amountLabelModifier: Modifier,
    amountInputModifier: Modifier,
) {
    // The same controller must reach both the effect below and applyShake on the outer box. One
    // starts the shake and the other draws it.
    val controller = rememberShakeController()

    // The state is read when an effect arrives rather than once at composition; only an error
    // hint shakes.
    shakeLaunchedEffect(amountEffects, { amountHintsUiState.value is AmountHintsUiState.Error }) {
        with(controller) { shake(null) }
    }

    Box(
        modifier = modifier.applyShake(controller),
        contentAlignment = Alignment.Center
    ) {
        // Reading value during composition makes this content recompose whenever the state
        // switches between Error and Hints.
        val currentState = amountHintsUiState.value
        when (currentState) {
            is AmountHintsUiState.Error -> {
                // The colour is read from the theme during composition and captured by the color
                // lambda below.
                val color = AppTheme.appColorScheme.errorContentColor
                // The error format's first entry belongs under the label, the second under the input
                val boxModifier = when (currentState.format.ordinal) {
                    // Any later entry of the format throws here and in the alignment below, so a new
                    // entry needs a branch in both places.
                    0 -> amountLabelModifier
                    1 -> amountInputModifier
                    else -> throw NoWhenBranchMatchedException()
                }.defaultMinSize(minHeight = 20.dp)

                // The 20 dp minimum height set above matches the Hints row, so the area keeps at
                // least that height when the state switches.
                Box(
                    modifier = boxModifier,
                    contentAlignment = Alignment.Center,
                ) {
                    // StepBased auto-sizing shrinks the text from the body16Regular size in 0.1 em
                    // steps. It stops at 8 sp once the text fits within two lines.
                    BasicText(
                        text = currentState.errorText.unwrapCompose(),
                        modifier = Modifier.align(
                            when (currentState.format.ordinal) {
                                // An error under the label sits at the start edge, and one under
                                // the input sits at the end edge.
                                0 -> Alignment.CenterStart
                                1 -> Alignment.CenterEnd
                                else -> throw NoWhenBranchMatchedException()
                            }
                        ),
                        style = body16Regular.copy(textAlign = TextAlign.Start),
                        maxLines = 2,
                        autoSize = TextAutoSize.StepBased(
                            minFontSize = 8.sp,
                            maxFontSize = body16Regular.fontSize,
                            stepSize = 0.1.em,
                        ),
                        color = { color },
                    )
                }
            }

            is AmountHintsUiState.Hints -> {
                val color = AppTheme.appColorScheme.textSecondary
                // Each hint has weight 1f. With both present, each takes half the width. With one
                // present, it fills the row.
                Row(
                    modifier = hintsModifier.defaultMinSize(minHeight = 20.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // An empty hint is not composed at all. The test tag lets UI tests locate the
                    // minimum hint.
                    if (currentState.minHint.isNotEmpty()) BasicText(
                        text = currentState.minHint.unwrapCompose(),
                        modifier = Modifier
                            .weight(1f)
                            .testTag("text:amount_min_sum"),
                        style = body16Regular.copy(textAlign = TextAlign.Start),
                        maxLines = 1,
                        autoSize = TextAutoSize.StepBased(
                            minFontSize = 8.sp,
                            maxFontSize = body16Regular.fontSize,
                            stepSize = 0.1.em,
                        ),
                        color = { color },
                    )

                    if (currentState.maxHint.isNotEmpty()) BasicText(
                        text = currentState.maxHint.unwrapCompose(),
                        modifier = Modifier
                            .weight(1f),
                        style = body16Regular.copy(textAlign = TextAlign.End),
                        maxLines = 1,
                        autoSize = TextAutoSize.StepBased(
                            minFontSize = 8.sp,
                            maxFontSize = body16Regular.fontSize,
                            stepSize = 0.1.em,
                        ),
                        color = { color },
                    )
                }
            }
        }
    }
}

