/*
 * Settings state split by login. Authorized holds the bet settings and two coefficient-format
 * flags; Unauthorized holds nothing.
 */
package com.work.app.ui.basketFlow.model

import com.work.app.uiCoreCompose.components.betSettings.BetSettingsState

sealed class SettingsState {
    data class Authorized(
        val betSettingsState: BetSettingsState.Authorized,
        val isDecimalsCoefficients: Boolean,
        val isFractionalCoefficients: Boolean,
    ) : SettingsState()

    data object Unauthorized : SettingsState()
}
