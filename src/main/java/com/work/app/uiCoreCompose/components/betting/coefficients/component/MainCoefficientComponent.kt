/*
 * Shows a bet's main coefficient as one animated row: a lock icon while the coefficient is in
 * error, a struck-through previous value when one is shown, then the current value. The outer
 * AnimatedVisibility follows state.isVisible and the inner one follows state.isError, each with
 * its transitions from BettingUIConstants. coefficientsChanging receives the state id, the
 * caller's scope, the availability flag and the contract. The pair it returns supplies the
 * previous-value state and the colour of the current value, so both visuals come from a single
 * call.
 */
package com.work.app.uiCoreCompose.components.betting.coefficients.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.uiCoreCompose.components.betting.coefficients.CoefficientChangedContract
import com.work.app.uiCoreCompose.components.betting.coefficients.model.MainCoefficientUiState
import com.work.app.uiCoreCompose.components.betting.coefficients.util.coefficientsChanging
import com.work.app.uiCoreCompose.components.betting.model.BettingUIConstants
import com.work.app.uiCoreCompose.theme.display20Bold2
import com.work.app.uiCoreCompose.theme.display20Medium2
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import kotlinx.coroutines.CoroutineScope

/**
 * iconSize affects only the lock icon, style the current value, and previousStyle the
 * struck-through previous value.
 */
@Composable
fun MainCoefficientComponent(
    scope: CoroutineScope,
    state: MainCoefficientUiState,
    modifier: Modifier,
    callback: CoefficientChangedContract,
    iconSize: Dp = 20.dp,
    style: TextStyle = display20Bold2,
    previousStyle: TextStyle = display20Medium2
) {
    // When isVisible turns false, the whole row leaves with the exit transition, including the
    // lock and the previous value.
    AnimatedVisibility(
        visible = state.isVisible,
        modifier = modifier,
        enter = BettingUIConstants.enterTransition,
        exit = BettingUIConstants.exitTransition
    ) {
        // Children are laid out left to right in declaration order: the lock (when visible), then
        // the old value, then the current one. wrapContentSize keeps the row only as large as they
        // are.
        Row(
            modifier = Modifier.wrapContentSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Change tracking only runs while the coefficient is available
            val (previous, color) = coefficientsChanging(state.id, scope, !state.isError, callback)
            // This is the same isError flag whose negation is passed to coefficientsChanging, so
            // the lock appears exactly when that call receives false.
            AnimatedVisibility(
                visible = state.isError,
                modifier = Modifier.wrapContentSize(),
                enter = BettingUIConstants.contentEnterTransition,
                exit = BettingUIConstants.contentExitTransition
            ) {
                // The end padding of itemSpacing separates the lock from the following text. The
                // disabled icon tint marks the coefficient as unusable.
                Icon(
                    painter = painterResource(R.drawable.icc_coupon_lock),
                    contentDescription = "Coefficient unavailable",
                    modifier = Modifier
                        .padding(end = itemSpacing)
                        .size(iconSize),
                    tint = AppTheme.appColorScheme.iconDisabled
                )
            }
            // Uses previousStyle rather than style, so with the defaults the old value is drawn in
            // medium weight beside the bold current value.
            PreviousCoefficientComponent(
                style = previousStyle,
                coefficientChangedEffectUiState = previous
            )
            // The test tag lets UI tests locate the current coefficient. state.value is shown as
            // given, with no formatting applied here.
            CoefficientText(
                color = color,
                modifier = Modifier
                    .testTag("text:basket_coef")
                    .wrapContentHeight()
                    .wrapContentWidth(),
                style = style,
                coefficient = state.value
            )
        }
    }
}
