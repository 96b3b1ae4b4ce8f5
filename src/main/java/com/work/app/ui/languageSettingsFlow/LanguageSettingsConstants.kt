/*
 * Exposes Screen.LANGUAGE_SETTINGS as a single shared constant for the language settings screen.
 */
package com.work.app.ui.languageSettingsFlow

import com.work.app.model.Screen

object LanguageSettingsConstants {

    val languageSettingsScreen: Screen = Screen.LANGUAGE_SETTINGS
}
