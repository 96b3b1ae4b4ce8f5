package com.work.app.ui.settingsFlow

import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback

/**
 * Adds back handling and setting selection to the list callbacks and navigation events.
 */
interface SettingsContract : ValsaDexCallback, NavCmdEvents {

    fun onBackPressed()

    fun onSettingSelected(setting: String)
}
