/*
 * Turns raw settings values into the BetSettingsState the screen shows. It is used both for
 * BetSettingsStateFlow's initial value and for each combined emission.
 */
package com.work.app.uiCoreCompose.components.betSettings.impl

import com.work.app.model.StrategyOfChangedCoefficient
import com.work.app.model.User
import com.work.app.model.betCurrency
import com.work.app.uiCoreCompose.components.betSettings.BetSettingsState
import com.work.app.util.formatMoney
import java.math.BigDecimal

object BetSettingsStateCreator {

    fun createState(
        user: User?,
        betStepPlus: BigDecimal,
        betStepMinus: BigDecimal,
        defaultStake: BigDecimal,
        isClearEventsAfterBetEnabled: Boolean,
        betConfirmationEnabled: Boolean,
        strategyOfChangedCoefficient: StrategyOfChangedCoefficient,
    ): BetSettingsState {
        // The user alone decides the branch: with a null user every other argument is ignored.
        // Amounts go through formatMoney, and the currency code comes from the user's betCurrency.
        if (user != null) {
            // isClearEventsAfterBetEnabled is passed negated. The single strategy becomes two flags: NONE clears both,
            // and ALL or ONLY_INCREASED each set only their own.
            return BetSettingsState.Authorized(
               betStepPlus.formatMoney(),
               betStepMinus.formatMoney(),
               user.betCurrency.code,
               defaultStake.formatMoney(),
               !isClearEventsAfterBetEnabled,
               strategyOfChangedCoefficient == StrategyOfChangedCoefficient.ALL,
               strategyOfChangedCoefficient == StrategyOfChangedCoefficient.ONLY_INCREASED,
               betConfirmationEnabled
            )
        }
        // Unauthorized is a single object, so repeated null users yield the same instance and the
        // StateFlow does not re-emit.
        return BetSettingsState.Unauthorized
    }
}
