/*
 * Immutable snapshot the bet settings screen renders, with a hints flag.
 */
package com.work.app.ui.betSettingsFlow.model

import com.work.app.uiCoreCompose.components.betSettings.BetSettingsState

data class BetSettingsViewState(
    val betSettingsState: BetSettingsState,
    val isCategoriesHintsShown: Boolean,
)
