/*
 * Renders the basket dialog's settings step as one of two layouts, chosen by the type of
 * settingsState. Authorized users get a padded column containing the shared bet settings block, a
 * heading and description about coefficient format, and two switch rows for decimal and fractional
 * coefficients. Otherwise the unauthorized placeholder is shown, bound to contract.betSettings.
 * Switch changes go through DecimalsToggleHandler and FractionalToggleHandler into the contract,
 * and the switches show only the checked values that come back in settingsState on the next
 * recomposition.
 */
package com.work.app.ui.basketFlow.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.olimp.app.R
import com.work.app.ui.basketFlow.BasketDialogContract
import com.work.app.ui.basketFlow.model.SettingsState
import com.work.app.uiCoreCompose.components.betSettings.BetSettingsAuthorizedComponent
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.components.island.defaultIslandCardDivider
import com.work.app.uiCoreCompose.components.settings.changeableSetting
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedComponent
import com.work.app.uiCoreCompose.composables.columnSpacer
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.contentHorizontalPadding
import com.work.app.uiCoreCompose.theme.contentVerticalPadding
import com.work.app.uiCoreCompose.theme.textHorizontalPadding
import com.work.app.uiCoreCompose.theme.textSpacing
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
internal fun AnimatedContentScope.BasketStepSettingsContent(contract: BasketDialogContract, settingsState: SettingsState) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Both branches sit in the same full-size box aligned to the top centre, so content stays
        // anchored at the top when the state switches between them.
        when (settingsState) {
            is SettingsState.Authorized -> {
                Column(
                    modifier = Modifier
                        .padding(horizontal = contentHorizontalPadding, vertical = contentVerticalPadding)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    BetSettingsAuthorizedComponent(
                        state = settingsState.betSettingsState,
                        contract = contract.betSettings,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // The gap under the settings block uses the same value as the column's
                    // vertical inset.
                    columnSpacer(contentVerticalPadding)
                    Text(
                        text = stringResource(R.string.coefficients_format),
                        modifier = Modifier
                            .padding(horizontal = textHorizontalPadding)
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        color = AppTheme.appColorScheme.textPrimary,
                        style = title20Medium,
                    )
                    columnSpacer(textSpacing)
                    Text(
                        text = stringResource(R.string.coefficients_common_description),
                        modifier = Modifier
                            .padding(horizontal = textHorizontalPadding)
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        color = AppTheme.appColorScheme.textPrimary,
                        style = body16Regular,
                    )
                    // The gap before the switch group reuses the horizontal content padding as its
                    // height.
                    columnSpacer(contentHorizontalPadding)
                    // The two rows form one card: TOP_ROUNDED with a divider, then BOTTOM_ROUNDED
                    // without one. Swapping their order would flip the corner rounding. Each
                    // checked flag is read independently from settingsState, so any rule that
                    // keeps the two formats exclusive is left to the contract.
                    changeableSetting(
                        name = stringResource(R.string.decimal_coefficients_short),
                        checked = settingsState.isDecimalsCoefficients,
                        onCheckedChanged = remember(contract) { DecimalsToggleHandler(contract) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        icon = R.drawable.ic_coefficient_decimal,
                        type = IslandType.TOP_ROUNDED,
                        divider = defaultIslandCardDivider
                    )
                    changeableSetting(
                        name = stringResource(R.string.fractional_coefficients_short),
                        checked = settingsState.isFractionalCoefficients,
                        onCheckedChanged = remember(contract) { FractionalToggleHandler(contract) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        icon = R.drawable.ic_fractional,
                        type = IslandType.BOTTOM_ROUNDED,
                    )
                }
            }
            is SettingsState.Unauthorized -> {
                // The unauthorized branch gets only the betSettings sub-contract and no padding
                // wrapper, filling the box as its child.
                UnauthorizedComponent(
                    contract = contract.betSettings
                )
            }
        }
    }
}
