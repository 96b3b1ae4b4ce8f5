/*
 * Chooses the bet button's label, handler and style from the current OrdinarActionButtonUiState,
 * then lays the button out beside the basket button; both buttons read their enabled flags from
 * that same state. Effects from ActionButtonEffects shake the bet button and vibrate the device,
 * each started through a launched-effect helper.
 */
package com.work.app.uiCoreCompose.components.betting.ordinarActionButton.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.olimp.app.R
import com.work.app.model.Screen
import com.work.app.ui.common.bottomContent.ordinar.impl.OrdinarViewModel
import com.work.app.uiCoreCompose.components.betting.ActionButtonEffects
import com.work.app.uiCoreCompose.components.betting.ordinarActionButton.model.OrdinarActionButtonUiState
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.effects.shakeLaunchedEffect
import com.work.app.uiCoreCompose.effects.vibrateLaunchedEffect
import com.work.app.uiCoreCompose.shake.applyShake
import com.work.app.uiCoreCompose.shake.rememberShakeController
import com.work.app.uiCoreCompose.theme.buttonSpacing
import com.work.app.uiCoreCompose.theme.verticalPadding
import com.work.app.util.vibrate

/**
 * The ordinar sheet's bet button beside its add-to-basket button. The bet button's label, click
 * and style follow the state, as the basket's button does; a deposit opens the deposit screen
 * for [screen].
 */
@Composable
fun OrdinarActionButtonComponent(
    screen: Screen,
    modifier: Modifier,
    effects: ActionButtonEffects,
    state: State<OrdinarActionButtonUiState>,
    iBetActionButton: OrdinarViewModel,
) {
    val context = LocalContext.current
    // Remembered across recompositions and tied to the bet button by applyShake, so shake() moves
    // that button only.
    val shakeController = rememberShakeController()

    // Both helpers get the same effects and a condition lambda that returns true every time, and
    // the shake and the vibration are started separately.
    shakeLaunchedEffect(effects, { true }) { shakeController.shake() }
    vibrateLaunchedEffect(effects, { true }) { context.vibrate(2, 50L) }

    // The when has no else, so these branches cover every state. PlaceBet and PlaceBonusBet call
    // the same placeBet and differ only in their label and the Blue style. Remembered handlers
    // keep the same lambda between recompositions, and the deposit handler is also keyed on
    // screen.
    val (text, onClick, type) = when (state.value) {
        is OrdinarActionButtonUiState.Deposit -> Triple(
            stringResource(R.string.deposit_balance),
            remember(iBetActionButton, screen) { { iBetActionButton.openScreen(screen) } },
            ButtonType.Primary
        )

        is OrdinarActionButtonUiState.PlaceBet -> Triple(
            stringResource(R.string.place_bet),
            remember(iBetActionButton) { iBetActionButton::placeBet },
            ButtonType.Primary
        )

        is OrdinarActionButtonUiState.PlaceBonusBet -> Triple(
            stringResource(R.string.place_bonus_bet),
            remember(iBetActionButton) { iBetActionButton::placeBet },
            ButtonType.Blue
        )
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(buttonSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the bet button all the width the basket button leaves, and the test tag
        // lets UI tests find it.
        BaseButtonWithText(
            text = text,
            type = type,
            onClick = onClick,
            isEnabled = state.value.isEnabled,
            modifier = Modifier
                .weight(1f)
                .testTag(tag = "button:ordinar_bet")
                .applyShake(shakeController),
            isLoading = state.value.isLoading,
            paddingValues = PaddingValues(vertical = verticalPadding)
        )

        // It has no weight, so it is as wide as its content. It takes no loading flag, and its
        // enabled flag comes from addToBasket rather than from the state itself.
        BaseButtonWithText(
            text = stringResource(R.string.coupon),
            type = ButtonType.Secondary,
            onClick = remember(iBetActionButton) { iBetActionButton::onAddToCouponClick },
            isEnabled = state.value.addToBasket.isEnabled,
            modifier = Modifier.testTag(tag = "button:ordinar_add_to_basket"),
            paddingValues = PaddingValues(vertical = verticalPadding)
        )
    }
}
