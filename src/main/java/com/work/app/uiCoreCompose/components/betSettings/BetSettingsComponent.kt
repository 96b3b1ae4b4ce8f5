/*
 * Renders the signed-in bet settings screen as one column of grouped card "islands": currency and
 * default stake, the bet step plus/minus pair, three coefficient toggles under a header, and a
 * coupon toggle. Every value comes from a BetSettingsState.Authorized field, and every tap or
 * toggle goes to a BetSettingsContract method reference, so the composable keeps no state of its
 * own. Each group chains IslandType TOP_ROUNDED, NO_ROUNDED and BOTTOM_ROUNDED so its cards read
 * as one block. Every card except the last in a group gets a divider.
 */
package com.work.app.uiCoreCompose.components.betSettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.olimp.app.R
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.components.island.defaultIslandCardDivider
import com.work.app.uiCoreCompose.components.settings.ClickableSettingComponent
import com.work.app.uiCoreCompose.components.settings.InformativeSettingComponent
import com.work.app.uiCoreCompose.components.settings.changeableSetting
import com.work.app.uiCoreCompose.composables.columnSpacer
import com.work.app.uiCoreCompose.theme.headerSpacing
import com.work.app.uiCoreCompose.theme.sectionSpacing
import com.work.app.uiCoreCompose.theme.textHorizontalPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Medium

@Composable
fun BetSettingsAuthorizedComponent(
	state: BetSettingsState.Authorized,
	contract: BetSettingsContract,
	modifier: Modifier
) {
	// The caller's modifier applies only to this Column; the rows inside use their own modifier.
	Column(
		modifier = modifier,
		horizontalAlignment = Alignment.CenterHorizontally,
		verticalArrangement = Arrangement.Top
	) {
		// A single full-width modifier is shared by every card row, so rows span the column
		// whatever the caller's modifier sets.
		val itemModifier = Modifier.fillMaxWidth()

		// This row has no click handler. As TOP_ROUNDED with a divider, it pairs with the
		// BOTTOM_ROUNDED default stake row below.
		InformativeSettingComponent(
			stringResource(R.string.currency),
			state.currencyName,
			itemModifier,
			IslandType.TOP_ROUNDED,
			defaultIslandCardDivider
		)

		// The tap calls changeDefaultStake with no arguments, so the implementation chooses how
		// the new amount is entered. The subtitle shows the stake string exactly as the state
		// formatted it.
		ClickableSettingComponent(
			iconResId = R.drawable.ic_bet_sum,
			name = stringResource(R.string.bet_amount_default),
			subtitle = state.defaultStake,
			onClick = contract::changeDefaultStake,
			islandType = IslandType.BOTTOM_ROUNDED,
			modifier = itemModifier
		)

		// sectionSpacing separates card groups, while headerSpacing is used between a section
		// title and its cards.
		columnSpacer(sectionSpacing)
		ClickableSettingComponent(
			iconResId = R.drawable.ic_bet_step_plus,
			name = stringResource(R.string.bet_step_plus),
			subtitle = state.betStepPlus,
			onClick = contract::changeBetStepPlus,
			islandType = IslandType.TOP_ROUNDED,
			cardDivider = defaultIslandCardDivider,
			modifier = itemModifier
		)

		// The last card of a group is given no divider.
		ClickableSettingComponent(
			iconResId = R.drawable.ic_bet_step_minus,
			name = stringResource(R.string.bet_step_minus),
			subtitle = state.betStepMinus,
			onClick = contract::changeBetStepMinus,
			islandType = IslandType.BOTTOM_ROUNDED,
			modifier = itemModifier
		)

		columnSpacer(sectionSpacing)
		Text(
			modifier = Modifier.padding(horizontal = textHorizontalPadding).fillMaxWidth().wrapContentHeight(),
			text = stringResource(R.string.settings_base_block_bet),
			style = title20Medium,
			color = AppTheme.appColorScheme.textPrimary
		)

		columnSpacer(headerSpacing)
		// The new checked value goes to the contract, but checked is read from state, so the
		// switch moves only once a new state arrives.
		changeableSetting(
			name = stringResource(R.string.settings_base_bet_any_coeff),
			checked = state.withAnyCoefficients,
			onCheckedChanged = contract::changeWithAnyCoefficients,
			modifier = itemModifier,
			icon = null,
			type = IslandType.TOP_ROUNDED,
			divider = defaultIslandCardDivider
		)

		// NO_ROUNDED keeps this middle toggle joined to the top and bottom cards, forming one
		// three-card island.
		changeableSetting(
			name = stringResource(R.string.settings_base_bet_increased_coeff),
			checked = state.onlyWithIncreasedCoefficients,
			onCheckedChanged = contract::changeOnlyWithIncreasedCoefficients,
			modifier = itemModifier,
			icon = null,
			type = IslandType.NO_ROUNDED,
			divider = defaultIslandCardDivider
		)

		changeableSetting(
			name = stringResource(R.string.settings_base_bet_changeable_totals_and_odds),
			checked = state.withChangeableTotalsAndHandicaps,
			onCheckedChanged = contract::changeWithChangeableTotalsAndHandicaps,
			modifier = itemModifier,
			icon = null,
			type = IslandType.BOTTOM_ROUNDED
		)

		columnSpacer(sectionSpacing)
		Text(
			modifier = Modifier.padding(horizontal = textHorizontalPadding).fillMaxWidth().wrapContentHeight(),
			text = stringResource(R.string.coupon),
			style = title20Medium,
			color = AppTheme.appColorScheme.textPrimary
		)

		columnSpacer(headerSpacing)
		// This is a single-card group with no type or divider passed, so changeableSetting's
		// defaults apply, and it adds a description line.
		changeableSetting(
			name = stringResource(R.string.settings_save_events_after_bet_name),
			checked = state.keepEventsAfterBet,
			onCheckedChanged = contract::changeKeepEventsAfterBet,
			modifier = itemModifier,
			text = stringResource(R.string.settings_save_events_after_bet_description)
		)
	}
}
