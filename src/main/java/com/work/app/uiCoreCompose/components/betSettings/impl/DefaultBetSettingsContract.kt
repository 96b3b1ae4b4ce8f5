/*
 * Provides a BetSettingsContract whose actions do nothing, except hiding the amount dialog through
 * its own controller.
 */
package com.work.app.uiCoreCompose.components.betSettings.impl

import com.work.app.ui.amountDialogFlow.AmountDialogContract
import com.work.app.ui.amountDialogFlow.AmountDialogController
import com.work.app.ui.amountDialogFlow.impl.AmountDialogControllerImpl
import com.work.app.uiCoreCompose.components.betSettings.BetSettingsContract
import kotlinx.coroutines.flow.StateFlow

/**
 * As an object, its single controller and dialog state are shared by every caller that uses it.
 */
object DefaultBetSettingsContract : BetSettingsContract,
    AmountDialogController {
    private val amountDialogController = AmountDialogControllerImpl()

    override val dialogState: StateFlow<AmountDialogContract?>
        get() = amountDialogController.dialogState

    /**
     * The change, register and log in methods here are empty, so calls leave every setting and
     * navigation untouched and log nothing.
     */
    override fun changeWithAnyCoefficients(data: Boolean) {
    }

    override fun changeOnlyWithIncreasedCoefficients(data: Boolean) {
    }

    override fun changeWithChangeableTotalsAndHandicaps(data: Boolean) {
    }

    override fun changeKeepEventsAfterBet(data: Boolean) {
    }

    override fun changeBetStepMinus() {
    }

    override fun changeBetStepPlus() {
    }

    override fun changeDefaultStake() {
    }

    override fun hideAmountDialog() {
        amountDialogController.hideAmountDialog()
    }

    override fun register() {
    }

    override fun logIn() {
    }
}
