/*
 * Declares the callbacks the bet settings UI fires, on top of UnauthorizedContract and
 * AmountDialogController. Taps on the stake and step rows call the no-argument methods, and
 * toggles pass their new Boolean value.
 */
package com.work.app.uiCoreCompose.components.betSettings

import com.work.app.ui.amountDialogFlow.AmountDialogController
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract

interface BetSettingsContract :
	UnauthorizedContract,
	AmountDialogController {

	fun changeDefaultStake()
	fun changeBetStepPlus()
	fun changeBetStepMinus()
	fun changeWithAnyCoefficients(data: Boolean)
	fun changeOnlyWithIncreasedCoefficients(data: Boolean)
	fun changeWithChangeableTotalsAndHandicaps(data: Boolean)
	fun changeKeepEventsAfterBet(data: Boolean)
}
