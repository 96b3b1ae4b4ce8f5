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
	Column(
		modifier = modifier,
		horizontalAlignment = Alignment.CenterHorizontally,
		verticalArrangement = Arrangement.Top
	) {
		// Each row gets a fresh full-width modifier. The caller's modifier applies only to the
		// Column, so its padding or size is not repeated on every row.
		val itemModifier = Modifier.fillMaxWidth()

		InformativeSettingComponent(
			stringResource(R.string.currency),
			state.currencyName,
			itemModifier,
			IslandType.TOP_ROUNDED,
			defaultIslandCardDivider,
			null
		)

		// BOTTOM_ROUNDED closes the card opened by the currency row above, so the pair reads as
		// one block. It takes no divider because nothing follows it inside the card.
		ClickableSettingComponent(
			icon = R.drawable.ic_bet_sum,
			title = stringResource(R.string.bet_amount_default),
			value = state.defaultStake,
			onClick = contract::changeDefaultStake,
			style = IslandType.BOTTOM_ROUNDED,
			modifier = itemModifier
		)

		// sectionSpacing separates the cards. headerSpacing is used only between a section title
		// and its first row.
		columnSpacer(sectionSpacing)
		ClickableSettingComponent(
			icon = R.drawable.ic_bet_step_plus,
			title = stringResource(R.string.bet_step_plus),
			value = state.betStepPlus,
			onClick = contract::changeBetStepPlus,
			style = IslandType.TOP_ROUNDED,
			divider = defaultIslandCardDivider,
			modifier = itemModifier
		)

		ClickableSettingComponent(
			icon = R.drawable.ic_bet_step_minus,
			title = stringResource(R.string.bet_step_minus),
			value = state.betStepMinus,
			onClick = contract::changeBetStepMinus,
			style = IslandType.BOTTOM_ROUNDED,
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
		changeableSetting(
			title = stringResource(R.string.settings_base_bet_any_coeff),
			isChecked = state.withAnyCoefficients,
			onClick = contract::changeWithAnyCoefficients,
			modifier = itemModifier,
			icon = null,
			style = IslandType.TOP_ROUNDED,
			divider = defaultIslandCardDivider
		)

		// NO_ROUNDED joins this row to the rows above and below. Adding, moving or removing a
		// toggle means reassigning the TOP, NO and BOTTOM styles so the group's corners stay
		// right.
		changeableSetting(
			title = stringResource(R.string.settings_base_bet_increased_coeff),
			isChecked = state.onlyWithIncreasedCoefficients,
			onClick = contract::changeOnlyWithIncreasedCoefficients,
			modifier = itemModifier,
			icon = null,
			style = IslandType.NO_ROUNDED,
			divider = defaultIslandCardDivider
		)

		changeableSetting(
			title = stringResource(R.string.settings_base_bet_changeable_totals_and_odds),
			isChecked = state.withChangeableTotalsAndHandicaps,
			onClick = contract::changeWithChangeableTotalsAndHandicaps,
			modifier = itemModifier,
			icon = null,
			style = IslandType.BOTTOM_ROUNDED
		)

		columnSpacer(sectionSpacing)
		Text(
			modifier = Modifier.padding(horizontal = textHorizontalPadding).fillMaxWidth().wrapContentHeight(),
			text = stringResource(R.string.coupon),
			style = title20Medium,
			color = AppTheme.appColorScheme.textPrimary
		)

		columnSpacer(headerSpacing)
		// No style or divider is given, so this standalone row relies on the component's defaults.
		changeableSetting(
			title = stringResource(R.string.settings_save_events_after_bet_name),
			isChecked = state.keepEventsAfterBet,
			onClick = contract::changeKeepEventsAfterBet,
			modifier = itemModifier,
			description = stringResource(R.string.settings_save_events_after_bet_description)
		)
	}
}
