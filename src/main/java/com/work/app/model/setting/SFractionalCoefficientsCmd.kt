package com.work.app.model.setting

import android.app.Activity

import com.work.app.model.KoinHelper
import com.work.app.model.Screen
import com.work.app.model.SettingsHelper
import com.work.app.report.event.SettingChangeEvent

data class SFractionalCoefficientsCmd(
    private val screen: Screen,
    private val toValue: Boolean,
    private val fromScreen: Screen?,
) : SNavCmd() {
    override val uniqueLabel = "Setting. Toggle \"Fractional coefficients\""

    override fun execute(activity: Activity?) {
        KoinHelper.gameSettings.fractionalCoefficientsEnabled = toValue
        // The reported target is the fromScreen passed in, which may be null; screen is the
        // origin.
        KoinHelper.appReport.report(
            SettingChangeEvent(
                content = SettingsHelper.coefficientUiFormat(toValue),
                fromScreen = screen,
                toScreen = fromScreen
            )
        )
    }
}
