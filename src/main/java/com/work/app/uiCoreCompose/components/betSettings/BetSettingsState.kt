/*
 * Holds the bet settings screen state. Unauthorized carries no data, and Authorized carries
 * ready-to-show strings plus four toggle flags.
 */
package com.work.app.uiCoreCompose.components.betSettings

sealed class BetSettingsState {

	data object Unauthorized : BetSettingsState()

	data class Authorized(
		val betStepPlus: String,
		val betStepMinus: String,
		val currencyName: String,
		val defaultStake: String,
		val keepEventsAfterBet: Boolean,
		val withAnyCoefficients: Boolean,
		val onlyWithIncreasedCoefficients: Boolean,
		val withChangeableTotalsAndHandicaps: Boolean
	) : BetSettingsState()
}
