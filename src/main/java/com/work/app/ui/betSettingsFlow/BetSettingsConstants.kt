/*
 * Holds the Screen value that identifies the bet settings screen.
 */
package com.work.app.ui.betSettingsFlow

import com.work.app.model.Screen

object BetSettingsConstants {
    val betSettingsScreen = Screen.BET_SETTINGS
}
