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
        KoinHelper.gameSettings.isFractionalCoefficients = toValue
        // The event reports the screen the setting changed on and the fromScreen passed in, which
        // may be null.
        KoinHelper.appReport.logEvent(
            SettingChangeEvent(
                model = SettingsHelper.coefficientUiFormat(toValue),
                screen = screen,
                fromScreen = fromScreen
            )
        )
    }
}
