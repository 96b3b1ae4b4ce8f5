/*
 * Maps the user, amount and flag to display state; a null user yields Unauthorized, and the other
 * inputs are then ignored.
 */
package com.work.app.ui.fastBetSettingsFlow.impl

import com.work.app.model.User
import com.work.app.model.betCurrency
import com.work.app.ui.fastBetSettingsFlow.model.FastBetSettingsViewState
import com.work.app.util.formatMoney

import java.math.BigDecimal

class FastBetSettingsViewStateCreator {

    /**
     * For a signed-in user, the currency code comes from user.betCurrency and formatMoney turns
     * the amount into a string.
     */
    fun createViewState(user: User?, defaultFastBet: BigDecimal, isQuickBetEnabled: Boolean): FastBetSettingsViewState {
        return if (user == null) FastBetSettingsViewState.Unauthorized else FastBetSettingsViewState.Authorized(
            currencyName = user.betCurrency.code,
            defaultFastBet = defaultFastBet.formatMoney(),
            isEnabled = isQuickBetEnabled,
        )
    }

}
