/*
 * Holds the bet-confirmation switch and the strategy for changed coefficients, each as a settable
 * property paired with a flow for observers.
 */
package com.work.app.storage

import com.work.app.model.StrategyOfChangedCoefficient
import kotlinx.coroutines.flow.Flow

interface BetSettings {
    var isBetConfirmationEnabled: Boolean
    val betConfirmationEnabledFlow: Flow<Boolean>
    var coefficientStrategy: StrategyOfChangedCoefficient
    val coefficientStrategyFlow: Flow<StrategyOfChangedCoefficient>
}
