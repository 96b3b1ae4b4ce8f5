/*
 * Combines flexible-list and navigation-command callbacks with back presses and string-keyed
 * setting selection.
 */
package com.work.app.ui.settingsFlow

import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

interface SettingsContract : FlexibleCallback, NavCmdEvents {

    fun onBackPressed()

    fun onSettingSelected(setting: String)
}
