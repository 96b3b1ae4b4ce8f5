/*
 * Writes the new value into the UI settings and logs a setting-change event for the given screen,
 * with no origin screen.
 */
package com.work.app.model.setting

import android.app.Activity

import com.work.app.model.KoinHelper
import com.work.app.model.Screen
import com.work.app.model.SettingsHelper
import com.work.app.report.event.SettingChangeEvent

import java.io.Serializable

data class SBalanceHiddenCmd(
    private val screen: Screen,
    private val toValue: Boolean,
) : SNavCmd(), Serializable {
    override val uniqueLabel = "Setting. Toggle \"Balance hidden\""

    override fun execute(activity: Activity?) {
        // The balance-hidden toggle is stored in the isCompactMode flag.
        KoinHelper.uiSettings.isCompactMode = toValue
        // The logged model is built from the same toValue, so the event matches the value just
        // written.
        KoinHelper.appReport.logEvent(SettingChangeEvent(model = SettingsHelper.displayBalance(toValue), screen = screen, fromScreen = null))
    }
}
