/*
 * Callback contract that adds a categories hints toggle to FlexibleCallback.
 */
package com.work.app.ui.betSettingsFlow

import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

interface BetSettingsContract : FlexibleCallback {
    fun changeIsCategoriesHintsShown(value: Boolean)
}
