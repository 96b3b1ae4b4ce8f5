/*
 * Adds the settings screen's two actions, toggling fast bet and changing its default amount, to
 * the amount dialog and info dialog contracts.
 */
package com.work.app.ui.fastBetSettingsFlow

import com.work.app.ui.amountDialogFlow.AmountDialogController
import com.work.app.ui.fastBetInfoFlow.FastBetInfoDialogContract

/**
 * Contrato de la pantalla Configurar apuesta rápida.
 */
internal interface FastBetSettingsContract : AmountDialogController, FastBetInfoDialogContract {

    fun changeIsFastBetEnabled(value: Boolean)
    fun changeDefaultFastBet()
}
