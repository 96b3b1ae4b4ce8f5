/*
 * Renders the prompt from a State read during composition, so each new
 * CoefficientChangedOnBetProcessUiState recomposes it. The slider keeps a local float while it is
 * dragged and calls the contract's applyStrategy once the drag ends. The cancel button calls
 * onDelete, and the second button's label, handler, style, enabled flag and loading flag all come
 * from the state's actionButton.
 */
package com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess.component

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.olimp.app.R
import com.work.app.model.Screen
import com.work.app.model.StrategyOfChangedCoefficient
import com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess.CoefficientChangedOnBetProcessContract
import com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess.model.CoefficientChangedOnBetProcessUiState
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.buttonSpacing
import com.work.app.uiCoreCompose.theme.paddingLarge
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.verticalPadding

/**
 * Shown when coefficients changed while a bet was placed: a three-stop slider picks how later
 * changes are accepted (none, only increased, all), and the buttons leave the prompt or run the
 * state's action (accept, deposit for [screen], or delete the unavailable events).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CoefficientChangedOnBetProcessComponent(
    screen: Screen,
    modifier: Modifier,
    betProcessState: State<CoefficientChangedOnBetProcessUiState>,
    iBetProcess: CoefficientChangedOnBetProcessContract,
) {
    val uiState = betProcessState.value
    // Shared with CircleThumb so the custom thumb sees the same press and drag interactions that
    // the slider reports.
    val interactionSource = remember { MutableInteractionSource() }
    // One stop a strategy, in the order the slider's finished handler reads them back.
    val sliderValue = remember(uiState.strategy) {
        // Keyed on the strategy: a new strategy from the state resets the slider to its stop,
        // while a drag changes only this local value until the state changes.
        mutableFloatStateOf(
            when (uiState.strategy) {
                StrategyOfChangedCoefficient.NONE -> 0f
                StrategyOfChangedCoefficient.ONLY_INCREASED -> 1f
                StrategyOfChangedCoefficient.ALL -> 2f
            }
        )
    }

    // The text, the slider and the button row are stacked with buttonSpacing between them.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(buttonSpacing)
    ) {
        Text(
            text = stringResource(R.string.settings_base_bet_changeable_totals_and_odds),
            modifier = Modifier.padding(horizontal = paddingLarge),
            color = AppTheme.appColorScheme.textPrimary,
            style = body16Regular
        )

        // steps = 1 over 0f..2f adds one stop between the two ends, which gives the three stops 0,
        // 1 and 2.
        Slider(
            value = sliderValue.floatValue,
            onValueChange = { sliderValue.floatValue = it },
            modifier = Modifier
                .padding(horizontal = paddingLarge)
                .fillMaxWidth(),
            colors = AppTheme.appColorScheme.sliderColors(),
            interactionSource = interactionSource,
            steps = 1,
            valueRange = 0f..2f,
            onValueChangeFinished = {
                // The float is truncated: 1.7 becomes 1, which selects ONLY_INCREASED.
                when (sliderValue.floatValue.toInt()) {
                    // This runs when a drag or tap ends, so releasing on the starting stop still
                    // sends that strategy again.
                    0 -> iBetProcess.applyStrategy(StrategyOfChangedCoefficient.NONE)
                    1 -> iBetProcess.applyStrategy(StrategyOfChangedCoefficient.ONLY_INCREASED)
                    2 -> iBetProcess.applyStrategy(StrategyOfChangedCoefficient.ALL)
                }
            },
            thumb = { CircleThumb(interactionSource = interactionSource) },
        )

        // Both buttons have weight 1f, so they split the row's width equally after the spacing.
        Row(
            modifier = Modifier
                .padding(horizontal = paddingLarge)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(buttonSpacing)
        ) {
            // The cancel label calls onDelete; remember keeps one lambda per contract, so
            // recomposition does not hand the button a new click handler.
            BaseButtonWithText(
                text = stringResource(R.string.cancel),
                type = ButtonType.Secondary,
                onClick = remember(iBetProcess) { iBetProcess::onDelete },
                modifier = Modifier.weight(1f),
                paddingValues = PaddingValues(vertical = verticalPadding)
            )

            val actionButton = uiState.actionButton
            // The when has no else, so these three branches cover every ActionButton, and the
            // Triple is split into label, handler and style. The deposit handler is remembered
            // with screen as a key, so a new screen gives a new lambda.
            val (text, onClick, type) = when (actionButton) {
                is CoefficientChangedOnBetProcessUiState.ActionButton.Accept -> Triple(
                    stringResource(R.string.apply),
                    remember(iBetProcess) { iBetProcess::onAccept },
                    ButtonType.Primary
                )

                is CoefficientChangedOnBetProcessUiState.ActionButton.Deposit -> Triple(
                    stringResource(R.string.deposit_balance),
                    remember(iBetProcess, screen) { { iBetProcess.openScreen(screen) } },
                    ButtonType.Primary
                )

                is CoefficientChangedOnBetProcessUiState.ActionButton.DeleteUnavailable -> Triple(
                    stringResource(R.string.delete_unavailable),
                    remember(iBetProcess) { iBetProcess::deleteUnavailable },
                    ButtonType.NegativePrimary
                )
            }
            // Enabled and loading come from the action button alone; the cancel button gets
            // neither flag.
            BaseButtonWithText(
                text = text,
                type = type,
                onClick = onClick,
                isEnabled = actionButton.isEnabled,
                isLoading = actionButton.isLoading,
                modifier = Modifier.weight(1f),
                paddingValues = PaddingValues(vertical = verticalPadding)
            )
        }
    }
}
