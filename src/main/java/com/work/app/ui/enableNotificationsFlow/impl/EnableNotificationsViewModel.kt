/*
 * Runs the notification opt-in screen: it logs a push-permission open event when created, then
 * turns UI actions into permission requests, navigation and analytics events. sendAction sends an
 * enable click either to the Android 13 runtime permission prompt or to the system notification
 * settings. A granted result, or a resume with notifications allowed, leads to onContinueClicked.
 * That method logs the enable and setting-change events through enableNotifications and then
 * finishes the flow. The enableRequested flag makes those events go out at most once per view
 * model, while closing finishes the flow without logging them.
 */
package com.work.app.ui.enableNotificationsFlow.impl

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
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
import com.work.app.ui.enableNotificationsFlow.model.EnableNotificationsAction
import com.work.app.ui.enableNotificationsFlow.model.EnableNotificationsConstants
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel

class EnableNotificationsViewModel(
    private val from: Screen,
    private val appReport: AppReport,
    private val applicationRuntimeStorage: ApplicationRuntimeStorage
) : BaseComposeViewModel(), NavCmdEvents {

    /**
     * Set on the first enableNotifications call and never reset, so repeated continue paths cannot
     * log the enable events twice for one instance.
     */
    private var enableRequested: Boolean = false

    init {
        // Runs once as the instance is built, so each view model counts as one opening of the
        // screen, tagged with the screen it came from.
        appReport.logEvent(
            AppPermissionsOpenEvent(
                from = from,
                type = AppPermissionsType.PUSH
            )
        )
    }

    fun enableNotifications() {
        // Report the enabling only once
        if (enableRequested) return
        enableRequested = true



        appReport.logEvent(
            AppPermissionsEnableEvent(
                from = from,
                type = AppPermissionsType.PUSH
            )
        )

        // The setting model is reported under the fixed screen from EnableNotificationsConstants
        // with fromScreen null, unlike the permission events, which carry from.
        val changedSetting = SettingsHelper.appNotificationsEnabled(isEnabled = true)
        appReport.logEvent(
            SettingChangeEvent(
                model = changedSetting,
                screen = EnableNotificationsConstants.enableNotificationsScreen,
                fromScreen = null
            )
        )
    }

    fun onContinueClicked() {
        // The enable events are logged only if storage reports notifications allowed, but the
        // finish happens either way, so a continue without permission still closes the flow.
        if (applicationRuntimeStorage.areNotificationsAllowed()) {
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

    fun onCloseClick() {
        navigate(navCmd = FinishNavCmd())
    }

    /**
     * From Android 13 the enable button asks for the notification permission; before it, or once
     * refused, it opens the notification settings. A granted permission, or notifications found
     * on when the screen resumes, enable and finish the flow.
     */
    fun sendAction(action: EnableNotificationsAction.I) {
        // The resume case checks storage rather than the permission, so notifications switched on
        // in system settings finish the flow; if they are still off, nothing happens.
        when (action) {
            is EnableNotificationsAction.I.OnEnableNotificationsClick ->
                if (action.version >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(action.context, Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    // The outcome is handled only when it comes back as an OnPermissionResult
                    // action; this call does not wait for it.
                    action.launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    // Reached below Android 13 and also when the permission is already granted;
                    // for example, version 32 is below TIRAMISU (33), so it always opens the
                    // settings here.
                    openNotificationsSettings()
                }

            is EnableNotificationsAction.I.OnPermissionResult ->
                if (action.isGranted) onContinueClicked() else openNotificationsSettings()

            is EnableNotificationsAction.I.OnPermissionResultOnResume ->
                if (applicationRuntimeStorage.areNotificationsAllowed()) onContinueClicked()
        }
    }
}
