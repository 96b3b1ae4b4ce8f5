package com.work.app.ui.appearanceSettingsFlow

import com.work.app.model.Screen

/**
 * Навигационные константы для настройки внешнего вида приложения.
 */
object AppearanceSettingsConstants {
    /**
     * The destination reads this screen value from here, so both stay in step.
     */
    val appearanceSettingsScreen = Screen.APPEARANCE_SETTINGS
}
