package com.work.app.ui.enableNotificationsFlow.model

import android.content.Context
import androidx.activity.result.ActivityResultLauncher

/** What the enable-notifications screen hands to its view model. */
sealed interface EnableNotificationsAction {

    /** Input from the screen. */
    sealed interface I : EnableNotificationsAction {

        /** The enable button; version is the running SDK level. */
        class OnEnableNotificationsClick(
            val context: Context,
            val launcher: ActivityResultLauncher<String>,
            val version: Int,
        ) : I

        /** The answer to the notification permission request. */
        class OnPermissionResult(val isGranted: Boolean, val version: Int) : I

        /** The screen is resumed, e.g. back from the system notification settings. */
        class OnPermissionResultOnResume(val version: Int) : I
    }
}
