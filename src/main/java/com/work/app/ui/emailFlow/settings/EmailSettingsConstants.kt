/*
 * Points the email settings screen at the shared Screen entry.
 */
package com.work.app.ui.emailFlow.settings

import com.work.app.model.Screen

object EmailSettingsConstants {
    val emailSettingsScreen = Screen.EMAIL_SETTINGS
}
