/*
 * Renders the basket's single action button. Its label, click handler and button style are chosen
 * from the current BasketActionButtonUiState, and its enabled and loading flags come from that
 * same state. The shake and vibrate streams of ActionButtonEffects are wired to a shake animation
 * on the button and to device vibration. Because the state is read through State.value, the button
 * recomposes when the state changes.
 */
package com.work.app.uiCoreCompose.components.betting.basketActionButton.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.olimp.app.R
import com.work.app.uiCoreCompose.components.betting.ActionButtonEffects
import com.work.app.uiCoreCompose.components.betting.basketActionButton.BasketActionButtonContract
import com.work.app.uiCoreCompose.components.betting.basketActionButton.model.BasketActionButtonUiState
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.effects.shakeLaunchedEffect
import com.work.app.uiCoreCompose.effects.vibrateLaunchedEffect
import com.work.app.uiCoreCompose.shake.applyShake
import com.work.app.uiCoreCompose.shake.rememberShakeController
import com.work.app.uiCoreCompose.theme.verticalPadding
import com.work.app.util.vibrate

@Composable
fun BasketActionButtonComponent(
    modifier: Modifier,
    actionButtonEffects: ActionButtonEffects,
    basketActionButtonUiState: State<BasketActionButtonUiState>,
    basketActionButtonContract: BasketActionButtonContract
) {
    val context = LocalContext.current
    val shakeController = rememberShakeController()

    // Each shake event calls shakeController.shake(). The button shakes only because the same
    // controller is attached through applyShake below, so both places must use this one remembered
    // instance.
    shakeLaunchedEffect(actionButtonEffects, { true }) { shakeController.shake() }
    // Vibrate events vibrate the device through the Context taken from LocalContext.
    vibrateLaunchedEffect(actionButtonEffects, { true }) { context.vibrate(2, 50L) }

    // The when is an expression with no else branch, so a new BasketActionButtonUiState subtype
    // needs its own branch here. Each handler is remembered with the contract as key, so the same
    // function object is kept across recompositions until the contract changes. The bonus branch
    // wraps its call in a lambda, and the other branches use method references.
    val (text, onClick, type) = when (basketActionButtonUiState.value) {
        is BasketActionButtonUiState.Deposit -> Triple(
            stringResource(R.string.deposit_balance),
            remember(basketActionButtonContract) { basketActionButtonContract::onDepositClick },
            ButtonType.Primary
        )

        is BasketActionButtonUiState.PlaceBet -> Triple(
            stringResource(R.string.place_bet),
            remember(basketActionButtonContract) { basketActionButtonContract::placeBet },
            ButtonType.Primary
        )

        is BasketActionButtonUiState.PlaceBonusBet -> Triple(
            stringResource(R.string.place_bonus_bet),
            remember(basketActionButtonContract) { { basketActionButtonContract.placeBonusBet() } },
            ButtonType.Blue
        )

        is BasketActionButtonUiState.DeleteUnavailable -> Triple(
            stringResource(R.string.delete_unavailable),
            remember(basketActionButtonContract) { basketActionButtonContract::deleteUnavailable },
            ButtonType.NegativePrimary
        )
    }

    // The test tag is the same for every state, so tests locate one button whatever label it
    // shows.
    BaseButtonWithText(
        text = text,
        type = type,
        onClick = onClick,
        isEnabled = basketActionButtonUiState.value.isEnabled,
        modifier = modifier
            .testTag(tag = "button:basket_bet")
            .applyShake(shakeController),
        isLoading = basketActionButtonUiState.value.isLoading,
        paddingValues = PaddingValues(vertical = verticalPadding)
    )
}
