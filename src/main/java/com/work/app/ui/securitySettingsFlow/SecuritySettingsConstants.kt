/*
 * Single screen identifier shared by the security settings flow's classes.
 */
package com.work.app.ui.securitySettingsFlow

import com.work.app.model.Screen

object SecuritySettingsConstants {
    // <Screen
    val screen = Screen.SECURITY_SETTINGS
    // Screen>
}
