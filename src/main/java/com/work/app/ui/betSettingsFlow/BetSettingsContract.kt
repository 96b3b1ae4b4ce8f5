package com.work.app.ui.betSettingsFlow

import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback

/**
 * Adds the hints toggle callback to the list callbacks this screen's components use.
 */
interface BetSettingsContract : ValsaDexCallback {
    fun changeIsCategoriesHintsShown(value: Boolean)
}
