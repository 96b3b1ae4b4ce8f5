/*
 * Renders a bottom sheet for one selection: match and championship titles, a stake row with its
 * coefficient, an amount input with an optional selected bonus and hints, a possible-win column,
 * and a lower area chosen by the view model's mode. OrdinarComponent reacts to the enabled flag by
 * updating LastBasketUIState.ORDINAR_VIEW_SHOWN and the view model's busyFlow, and on disable it
 * runs and then resets the stored pendingAction. It also draws the shadow band, the rounded
 * container and the dark-theme border, then hands layout to OrdinarContent. OrdinarContent reads
 * the view model's Compose state fields and collects its tick flow to shake the coefficient and
 * vibrate the device.
 */
package com.work.app.ui.common.bottomContent.ordinar.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.work.app.model.Global
import com.work.app.model.LastBasketUIState
import com.work.app.model.fromScreenOrScreen
import com.work.app.ui.common.bottomContent.ordinar.impl.OrdinarViewModel
import com.work.app.ui.common.bottomContent.ordinar.impl.OrdinarViewModel.PendingAction
import com.work.app.uiCoreCompose.components.amount.AmountComponent
import com.work.app.uiCoreCompose.components.amount.AmountHintsComponent
import com.work.app.uiCoreCompose.components.betting.bonuses.component.BonusesComponent
import com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess.component.CoefficientChangedOnBetProcessComponent
import com.work.app.uiCoreCompose.components.betting.coefficients.component.MainCoefficientComponent
import com.work.app.uiCoreCompose.components.betting.model.Mode
import com.work.app.uiCoreCompose.components.betting.ordinarActionButton.component.OrdinarActionButtonComponent
import com.work.app.uiCoreCompose.components.betting.selectedBonus.component.SelectedBonusComponent
import com.work.app.uiCoreCompose.components.betting.selectedBonus.model.SelectedBonusUiState
import com.work.app.uiCoreCompose.components.betting.text.component.HideBy
import com.work.app.uiCoreCompose.components.betting.text.component.OneLineVisibilityTextComponent
import com.work.app.uiCoreCompose.extensions.applyIf
import com.work.app.uiCoreCompose.shake.rememberShakeController
import com.work.app.uiCoreCompose.shake.applyShake
import com.work.app.uiCoreCompose.theme.bottomPadding
import com.work.app.uiCoreCompose.theme.paddingLarge
import com.work.app.uiCoreCompose.theme.paddingMedium
import com.work.app.uiCoreCompose.theme.spacingMedium
import com.work.app.uiCoreCompose.theme.spacingSmall
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.body16Bold
import com.work.app.uiCoreCompose.theme.body14Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.util.vibrate
import kotlinx.coroutines.flow.update

/**
 * Dp value kept as a Float because it serves two roles: the height of the shadow band and the top
 * padding. Using one value makes the gradient fill exactly the gap above the container background.
 */
private val topPadding = 18f

@Composable
fun OrdinarComponent(
    modifier: Modifier,
    enabled: Boolean,
    ordinarContract: OrdinarViewModel,
) {
    // The pair holds alpha values: first is used at the lower edge of the shadow, next to the
    // sheet, and second at its top. In dark theme the shadow runs from 0.66 at the top to 0.99 at
    // the sheet; in light theme it runs from 0.26 to 0.33.
    val colors = if (Global.isDarkThemeEnabled) {
        0.99f to 0.66f
    } else {
        0.33f to 0.26f
    }

    // Runs on the first composition and again whenever enabled changes. Because of this, a
    // component that starts disabled also takes the else branch once, which consumes any
    // pendingAction already set at that point.
    LaunchedEffect(enabled) {
        if (enabled) {
            LastBasketUIState.ORDINAR_VIEW_SHOWN = true
            ordinarContract.busyFlow.update { true }
        } else {
            LastBasketUIState.ORDINAR_VIEW_SHOWN = false
            ordinarContract.busyFlow.update { false }
            // For ClearDataAndDelete, the data is cleared first. Then the stake apid and screen
            // from the currentOrdinar stored in the action are passed to
            // couponRepository.addCouponItemById. The action carries its own copy of that data, so
            // clearing first does not lose it.
            when (val action = ordinarContract.pendingAction) {
                is PendingAction.Nothing -> {}
                is PendingAction.ClearData -> ordinarContract.clearOrdinar()
                is PendingAction.ClearDataAndDelete -> {
                    ordinarContract.clearOrdinar()
                    ordinarContract.couponRepository.addCouponItemById(
                        action.currentOrdinar.item.stake.apid,
                        action.currentOrdinar.bundle.fromScreenOrScreen
                    )
                }
            }
            // Resetting here stops the same action from being replayed on the next disable.
            ordinarContract.pendingAction = PendingAction.Nothing
        }
    }

    // Modifier order matters here. drawBehind comes before the top padding, so its draw area
    // includes the padded band where the shadow goes. The background comes after that padding, so
    // the rounded container starts below the shadow. The insets come after the background, so the
    // container colour extends under the navigation bar and keyboard while the content moves up.
    OrdinarContent(
        enabled = enabled,
        modifier = modifier
            // Shadow above the top edge of the sheet
            .drawBehind {
                // For example, at a density of 2.0 the 18 dp band is 36 px tall, and the gradient
                // ends exactly there.
                val shadowHeight = topPadding.dp.toPx()
                drawRect(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color.Black.copy(alpha = colors.second),
                            Color.Black.copy(alpha = colors.first)
                        ),
                        endY = shadowHeight,
                    ),
                    size = Size(size.width, shadowHeight),
                )
            }
            .padding(top = topPadding.dp)
            .fillMaxWidth()
            .background(AppTheme.appColorScheme.container, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .applyIf(Global.isDarkThemeEnabled) {
                // The colour is read before entering the draw lambda, so the lambda only captures
                // a plain Color value.
                val borderColor = AppTheme.appColorScheme.border
                Modifier.drawWithContent {
                    // The content is drawn first so the 1 dp stroke sits on top of it, outlining
                    // the whole container with a 12 dp corner radius.
                    drawContent()
                    drawRoundRect(
                        color = borderColor,
                        cornerRadius = CornerRadius(12.dp.toPx()),
                        style = Stroke(width = 1.dp.toPx()),
                    )
                }
            }
            .navigationBarsPadding()
            .imePadding(),
        model = ordinarContract,
    )
}

/**
 * Lays out the sheet body. enabled is used only to enable or disable AmountComponent, and model is
 * passed as the contract and callback for every child component.
 */
@Composable
private fun OrdinarContent(
    enabled: Boolean,
    modifier: Modifier,
    model: OrdinarViewModel
) {
    // Decides which lower area AnimatedContent shows further down.
    val mode by model.modeState

    val scope = rememberCoroutineScope()

    val context = LocalContext.current

    val manager = LocalFocusManager.current

    val uiState by model.ordinarState

    val controller = rememberShakeController()

    val possibleWin by model.possibleWinState

    // Keyed on model, so collection restarts only when a different view model is passed. Each
    // emission on tickSharedFlow shakes the coefficient, which is bound to this controller through
    // applyShake, and triggers a vibration.
    LaunchedEffect(model) {
        model.tickSharedFlow.collect {
            controller.shake(null)
            context.vibrate(2, 50L)
        }
    }

    Column(
        modifier = modifier
    ) {
        // The test tag lets UI tests find the match name. animateContentSize sits between the two
        // paddings, so the outer padding stays fixed while the text's size change animates.
        Text(
            modifier = Modifier
                .testTag("text:popup_basket_match_name")
                .padding(start = 16.dp, top = 14.dp, end = 16.dp)
                .fillMaxWidth()
                .animateContentSize()
                .padding(top = 2.dp),
            text = uiState.matchName,
            style = body16Bold,
            color = AppTheme.appColorScheme.textPrimary
        )

        Text(
            modifier = Modifier
                .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 8.dp)
                .fillMaxWidth()
                .animateContentSize(),
            text = uiState.champName,
            style = body14Regular,
            color = AppTheme.appColorScheme.textSecondary,
        )

        // Stake row: the stake name takes all the width left over through weight(1f), and the
        // coefficient keeps its natural width at the end.
        Row(
            modifier = Modifier
                .padding(horizontal = paddingMedium)
                .fillMaxWidth()
                .background(AppTheme.appColorScheme.backgroundSecondary, shape = RoundedCornerShape(8.dp))
                .padding(paddingMedium),
            horizontalArrangement = Arrangement.spacedBy(spacingMedium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier
                    .weight(1f)
                    .animateContentSize(),
                text = uiState.stakeName,
                style = body16Regular,
                color = AppTheme.appColorScheme.textPrimary,
            )

            // The row's coroutine scope and the model are handed over so the component can launch
            // work and report events. Only this element carries the shake modifier.
            MainCoefficientComponent(
                scope = scope,
                state = uiState.mainCoefficientUiState,
                modifier = Modifier
                    .applyShake(controller),
                callback = model,
                iconSize = 16.dp,
                previousStyle = body16Regular,
                style = body16Bold
            )
        }

        Row(
            modifier = Modifier.padding(paddingLarge),
            horizontalArrangement = Arrangement.spacedBy(paddingMedium)
        ) {
            val density = LocalDensity.current

            // Holds the measured pixel height of the amount block. Zero means it has not been
            // measured yet, and the possible-win column then wraps its content.
            val amountLineHeightState = remember { mutableIntStateOf(0) }

            Column(
                modifier = Modifier.weight(0.7f),
                verticalArrangement = Arrangement.spacedBy(spacingSmall)
            ) {
                // Only the amount input and the selected bonus are measured here. Each layout pass
                // writes the new height into amountLineHeightState, which recomposes the row so
                // the right column can follow it.
                Column(
                    modifier = Modifier
                        .height(IntrinsicSize.Max)
                        .onGloballyPositioned { amountLineHeightState.intValue = it.size.height }
                ) {
                    AmountComponent(
                        modifier = Modifier.fillMaxWidth(),
                        enabled = enabled,
                        onActionDone = { manager.clearFocus() },
                        amountEffects = model,
                        amountContract = model,
                    )

                    // The package-qualified call picks the top-level AnimatedVisibility rather
                    // than the ColumnScope extension. The bonus appears only while
                    // selectedBonusState is Exists, fading and expanding horizontally from the
                    // centre.
                    androidx.compose.animation.AnimatedVisibility(
                        visible = model.selectedBonusState.value is SelectedBonusUiState.Exists,
                        enter = fadeIn() + expandHorizontally(expandFrom = Alignment.CenterHorizontally),
                        exit = fadeOut() + shrinkHorizontally(shrinkTowards = Alignment.CenterHorizontally),
                    ) {
                        SelectedBonusComponent(
                            modifier = Modifier.fillMaxWidth(),
                            selectedBonusUiState = model.selectedBonusState,
                            selectedBonusContract = model
                        )
                    }
                }

                // Hints sit outside the measured column, so they do not change the height that the
                // possible-win column copies.
                AmountHintsComponent(
                    modifier = Modifier.fillMaxWidth(),
                    hintsModifier = Modifier,
                    amountEffects = model,
                    amountHintsUiState = model.amountHintsState,
                    amountLabelModifier = Modifier,
                    amountInputModifier = Modifier.fillMaxWidth()
                )
            }

            // Match the height of the amount input once it has been measured
            val heightModifier = amountLineHeightState.intValue
                .takeIf { it > 0 }
                ?.let { Modifier.height(with(density) { it.toDp() }) }
                ?: Modifier.wrapContentHeight()

            // The right column gets 30 % of the width against 70 % for the amount side. Once
            // measured, it takes the amount block's height: for example, 120 px at density 2.0
            // gives 60 dp. Its two texts are end-aligned and centred vertically with a 2 dp gap.
            Column(
                modifier = Modifier
                    .weight(0.3f)
                    .then(heightModifier),
                verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.End
            ) {
                // The possible-win label and amount come from possibleWinState and are shown in
                // the secondary and primary text styles.
                OneLineVisibilityTextComponent(
                    text = possibleWin.label,
                    color = AppTheme.appColorScheme.textSecondary,
                    style = body14Regular.copy(textAlign = TextAlign.End),
                )

                OneLineVisibilityTextComponent(
                    text = possibleWin.amount,
                    style = body16Regular.copy(textAlign = TextAlign.End),
                )
            }
        }

        // Cross-animates the lower area whenever mode changes. Each branch reads uiState.screen
        // for its component.
        AnimatedContent(
            targetState = mode,
            label = "Change mode"
        ) { target ->
            when (target) {
                // Bonus list followed by the action button, which is padded at the bottom with
                // bottomPadding.
                Mode.BONUSES -> {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        BonusesComponent(
                            modifier = Modifier.fillMaxWidth(),
                            bonusesUiState = model.bonusesState.value,
                            bonusesContract = model,
                            contentPadding = PaddingValues(start = paddingLarge, end = paddingLarge, bottom = paddingLarge)
                        )

                        OrdinarActionButtonComponent(
                            screen = uiState.screen,
                            modifier = Modifier
                                .padding(start = paddingLarge, end = paddingLarge, bottom = bottomPadding)
                                .fillMaxWidth(),
                            effects = model.actionButtonEffects,
                            state = model.actionButtonState,
                            iBetActionButton = model
                        )
                    }
                }

                // Replaces the bonus area with the component driven by betProcessState, with 8 dp
                // above and 24 dp below it.
                Mode.COEFFICIENT_CHANGED_IN_BET_PROCESS -> {
                    CoefficientChangedOnBetProcessComponent(
                        screen = uiState.screen,
                        modifier = Modifier
                            .padding(top = 8.dp, bottom = 24.dp)
                            .fillMaxWidth(),
                        betProcessState = model.betProcessState,
                        iBetProcess = model
                    )
                }
            }
        }
    }
}
