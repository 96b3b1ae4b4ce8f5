/*
 * Removes the stored quick login and logs a setting-change event for the given screen.
 */
package com.work.app.model.setting

import android.app.Activity

import com.work.app.model.KoinHelper
import com.work.app.model.Screen
import com.work.app.model.SettingsHelper
import com.work.app.report.event.SettingChangeEvent

import java.io.Serializable

data class SDeleteQuickLoginCmd(
    private val screen: Screen,
) : SNavCmd(), Serializable {
    override val uniqueLabel = "Setting. Delete \"Quick login\""

    override fun execute(activity: Activity?) {
        KoinHelper.quickLoginStorage.also { storage ->
            storage.quickLogin = null

            // The model is read back from storage after it has been cleared, so it describes the
            // deleted state, not the old login.
            val settingModel = with(SettingsHelper) { storage.quickLogin.settingModel }

            KoinHelper.appReport.logEvent(
                SettingChangeEvent(
                    model = settingModel,
                    screen = screen,
                    fromScreen = null
                )
            )
        }
    }
}
