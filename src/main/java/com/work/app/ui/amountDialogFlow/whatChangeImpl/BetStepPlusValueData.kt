/*
 * Lets the amount dialog edit GameSettings.betStepPlus, the amount the contract's onSubmit adds:
 * getAmount gives the starting step, setAmount stores and reports a new one, getChange names
 * BET_STEP_PLUS_VALUE.
 */
package com.work.app.ui.amountDialogFlow.whatChangeImpl

import com.work.app.model.Screen
import com.work.app.model.SettingsHelper
import com.work.app.report.AppReport
import com.work.app.report.event.SettingChangeEvent
import com.work.app.storage.GameSettings
import com.work.app.ui.amountDialogFlow.WhatChange
import com.work.app.ui.amountDialogFlow.WhatChangeData
import com.work.app.ui.amountDialogFlow.toScreen
import java.math.BigDecimal

class BetStepPlusValueData(
    private val appReport: AppReport,
    private val fromScreen: Screen,
    private val gameSettings: GameSettings,
) : WhatChangeData {
    private val whatChange = WhatChange.BET_STEP_PLUS_VALUE
    /**
     * Captured when the object is built; a later setAmount does not refresh it, so getAmount stays
     * at the old step.
     */
    private val defaultValue = gameSettings.betStepPlus

    override fun getAmount(): BigDecimal {
        return defaultValue
    }

    override fun setAmount(newValue: BigDecimal) {
        // The setting is stored first, then a SettingChangeEvent with this screen and fromScreen
        // is logged.
        gameSettings.betStepPlus = newValue
        appReport.logEvent(
            SettingChangeEvent(
                model = SettingsHelper.betStepPlus(newValue),
                screen = whatChange.toScreen(),
                fromScreen = fromScreen,
            ),
        )
    }

    override fun getChange(): WhatChange {
        return whatChange
    }
}
