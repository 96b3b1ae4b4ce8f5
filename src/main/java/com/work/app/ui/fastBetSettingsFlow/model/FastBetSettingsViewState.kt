/*
 * Screen state: Unauthorized carries no data, while Authorized carries display-ready strings and
 * the switch flag.
 */
package com.work.app.ui.fastBetSettingsFlow.model

sealed class FastBetSettingsViewState {
    data object Unauthorized : FastBetSettingsViewState()

    data class Authorized(
        val isEnabled: Boolean,
        val currencyName: String,
        val defaultFastBet: String,
    ) : FastBetSettingsViewState()
}
