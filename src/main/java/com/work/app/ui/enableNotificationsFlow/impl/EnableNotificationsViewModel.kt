package com.work.app.ui.enableNotificationsFlow.impl

import com.work.app.model.AppPermissionsType
import com.work.app.model.Screen
import com.work.app.model.SettingsHelper
import com.work.app.model.navCmd.FinishNavCmd
import com.work.app.model.navCmd.NotificationsSettingsNavCmd
import com.work.app.report.AppReport
import com.work.app.report.event.AppPermissionsEnableEvent
import com.work.app.report.event.AppPermissionsOpenEvent
import com.work.app.report.event.SettingChangeEvent
import com.work.app.storage.ApplicationRuntimeStorage
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.enableNotificationsFlow.model.EnableNotificationsConstants
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel

/**
 * Push-permission prompt; `from` is reported as the screen that opened it, on both the open and
 * the enable events.
 */
class EnableNotificationsViewModel(
    private val from: Screen,
    private val appReport: AppReport,
    private val applicationRuntimeStorage: ApplicationRuntimeStorage
) : BaseComposeViewModel(), NavCmdEvents {

    private var enableRequested: Boolean = false

    init {
        // Runs once per view model instance, so the open event is logged each time the flow is
        // created.
        appReport.logEvent(
            AppPermissionsOpenEvent(
                screen = from,
                appPermissionsType = AppPermissionsType.PUSH
            )
        )
    }

    fun enableNotifications() {
        // Report the enabling only once
        if (enableRequested) return
        // Set before any logging so a second call, for example from onContinueClicked, returns at
        // the check above.
        enableRequested = true



        appReport.logEvent(
            AppPermissionsEnableEvent(
                screen = from,
                appPermissionsType = AppPermissionsType.PUSH
            )
        )

        // Always reported as turned on, with this flow's own screen as the place of change and no
        // block.
        val changedSetting = SettingsHelper.appNotificationsEnabled(newValue = true)
        appReport.logEvent(
            SettingChangeEvent(
                settingModel = changedSetting,
                screenWhereChanged = EnableNotificationsConstants.enableNotificationsScreen,
                blockWhereChanged = null
            )
        )
    }

    fun onContinueClicked() {
        // Enabling is reported only while the app is running; the flow finishes either way.
        if (applicationRuntimeStorage.isAppRunning()) {
            enableNotifications()
        }

        navigate(
            navCmd = FinishNavCmd()
        )

    }

    fun openNotificationsSettings() {
        navigate(
            navCmd = NotificationsSettingsNavCmd()
        )
    }
}
